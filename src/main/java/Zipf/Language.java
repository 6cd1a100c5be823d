/*
 * Wraps one Character.UnicodeBlock with a selected flag, an exists flag and a character count that
 * setCharCount replaces and addCharCount adds to.
 */
package Zipf;

public class Language {

  private Character.UnicodeBlock Block;
  private boolean Selected = false;
  private boolean Exists = false;
  private long CharCount = 0;

  public Language(Character.UnicodeBlock block) {
    Block = block;
  }

  public String getName() {
    return(Block.toString());
  }

  public Character.UnicodeBlock getBlock() {
    return(Block);
  }

  public boolean getSelected() {
    return(Selected);
  }

  public boolean exists() {
    return(Exists);
  }

  public long getCharCount() {
    return(CharCount);
  }

  public void setSelected(boolean state) {
    Selected = state;
  }

  public void setBlock(Character.UnicodeBlock block) {
    Block = block;
  }

  public void setExists(boolean state) {
    Exists = state;
  }

  public void setCharCount(long cnt) {
    CharCount = cnt;
  }

  public void addCharCount(long cnt) {
    CharCount = CharCount + cnt;
  }

  /**
   * Character.Subset.equals compares identity, which works because each UnicodeBlock is a single
   * shared constant.
   */
  public boolean isBlock(Character.UnicodeBlock block) {
    return(Block.equals(block));
  }

}
