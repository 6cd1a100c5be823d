/*
 * Stores node paths in a table keyed by insertion number, starting at 0, and tracks whether the
 * added paths share one length. addPath assigns keys from a counter that only clearPaths resets.
 * getLinkStrength reads the edge weight between two neighbouring nodes of a stored path, and
 * printPaths writes each path as node names joined by arrows.
 */
package GCD;

import java.io.BufferedWriter;
import java.util.Enumeration;
import java.util.Hashtable;

//--------------------------------------------------------------------------------------------
// GCD - Path List class. Holds paths of nodes, keyed by the order in which they were added.
//------------------------------------------------------------------------------------------
public class PathList {
  //Each entry is an array of Nodes: a path through the graph.
  private Hashtable <Integer, Node[]> 	Paths     = new Hashtable <Integer, Node[]>();
  /**
   * Becomes false once a path's length differs from the recorded length, and stays false until
   * clearPaths.
   */
  private boolean             sameSize = true;
  /**
   * Length of the first path, then updated whenever a later path differs; for example, lengths 3,
   * 3, 4 leave pathSize 4 and sameSize false.
   */
  private int             pathSize = 0;
  private int             pathCount = 0;
  //------------------------------------------------------------------------------------------
  public void clearPaths(){
    Paths.clear();
    pathCount = 0;
    pathSize = 0;
    sameSize = true;
  }
  //------------------------------------------------------------------------------------------
  public void addPath(Node[] path){
    // The key is the count before it is incremented, so the first path gets key 0.
    Paths.put(pathCount, path);
    //--
    if(pathCount == 0) pathSize = path.length;
    else if(pathSize != path.length){
      pathSize = path.length;
      sameSize = false;
    }
    pathCount++;
  }
  //------------------------------------------------------------------------------------------
  public double getLinkStrength(int p, int i, char type){
    double d = 0.0;
    if(!Paths.containsKey(p)) return d;
    Node[] path = Paths.get(p);
    // Returns 0.0 unless i is a position from 0 to length-2, so that i+1 is a valid index.
    if(i<0 || i>path.length-2) return d;
    Node I = path[i];
    Node J = path[i+1];
    if(type == 'O' || type == 'o'){
      d = I.getOEdge(J);
    }
    else{
      d = I.getIEdge(J);
    }
    return d;
  }
  //------------------------------------------------------------------------------------------
  public int getLastSize(){
     return pathSize;
  }
  //------------------------------------------------------------------------------------------
  public boolean isSameSize(){
  	return sameSize;
  }
  //------------------------------------------------------------------------------------------
  public Hashtable<Integer, Node[]> getPaths(){
  	// Returns the live table, so callers that change it bypass the count and size fields.
  	return Paths;
  }
  //------------------------------------------------------------------------------------------
  public int getPathVolume(){
    return Paths.size();
  }
  //------------------------------------------------------------------------------------------
  public void printPaths(BufferedWriter out){
    // Hashtable enumeration order is unspecified, so paths may print out of insertion order.
    Enumeration k = Paths.keys();
    while(k.hasMoreElements()){
      Node[] path = Paths.get(k.nextElement());
      try{
        for(int i = 0; i < path.length; i++){
          out.write(path[i].getName());
          if(i < path.length - 1)
            out.write(" -> ");
        }
        out.write("\n");
      }
      catch(Exception e){
        // A write failure is rethrown as an unchecked ArithmeticException carrying the original
        // message, which ends printing.
        throw new ArithmeticException(e.getMessage());
      }
    }
  }  
}
