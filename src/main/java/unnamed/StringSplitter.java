package unnamed;

public final class StringSplitter {

  /**
   * The delimiter is matched literally with indexOf. The remainder after the last match is always
   * appended, so "a,b," gives {"a","b",""} and "" gives {""}.
   */
  public final String[] split(String oneString, String oneRegex) {
    String[] splits = (String[]) null;
    String[] temp = (String[]) null;
    
    String rest = oneString;
    int delimMatches = 0;
    int delimWidth = oneRegex.length();
    
    boolean trailingEmpty = rest.endsWith(oneRegex);
    int position = -1;
    while((position = rest.indexOf(oneRegex)) >= 0) {
      if(delimMatches > 0) {
        temp = splits; 
      }
      
      delimMatches++;
      // The array grows by one per match with a full copy.
      splits = new String[delimMatches];
      
      if(delimMatches > 1) {
        for(int i = 0; i < temp.length; i++) {
          splits[i] = temp[i];
        }
      }
      
      splits[delimMatches-1] = rest.substring(0, position);
      rest = rest.substring(position + delimWidth);
    }
    
    if(rest.length() >= 0 || trailingEmpty) {
      if(delimMatches > 0) {
        temp = splits;
      }
      
      delimMatches++;
      splits = new String[delimMatches];
      
      if(delimMatches > 1) {
        for(int i = 0; i < temp.length; i++) {
          splits[i] = temp[i];
        }
      }
      
      splits[delimMatches-1] = rest;
    }
    
    return splits;
  }
    
}
