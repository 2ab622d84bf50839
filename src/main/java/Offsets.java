/**
 * Holds start and end integers and a Pair range created on construction.
 */
public class Offsets {
   public int start;
   public Pair range;
   public int end;

   public Offsets() {
      this.range = new Pair();
   }
}
