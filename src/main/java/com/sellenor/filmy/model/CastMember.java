/*
 * Cast entry read from JSON by Jackson, holding an id, a name and the characters played, plus a
 * display line for the UI.
 */
package com.sellenor.filmy.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class CastMember implements Serializable {

  @JsonProperty("id")
  private String mId;
  @JsonProperty("name")
  private String mName;
  @JsonProperty("characters")
  private List<String> mCharacters;

  /**
   * Returns the name alone when characters is null or empty, and otherwise "name as first
   * character". For example, Ann with [Eve, Kim] gives "Ann as Eve".
   */
  public String getDisplayString() {
    String result;
    if (mCharacters != null) {
      switch (mCharacters.size()) {
        case 0:
          result = mName;
        break;
        case 1:
          result = String.format("%s as %s", mName, mCharacters.get(0));
        break;
        default:
          result = String.format("%s as %s", mName, mCharacters.get(0));
        break;
      }
    } else {
      result = mName;
    }
    return result;
  }

  public String getId() {
    return mId;
  }

  public String getName() {
    return mName;
  }

  public List<String> getCharacters() {
    return mCharacters;
  }

}
