/**
 * Plain mutable holder of three int fields.
 */
public class Triplet {
   public int second;
   public int first;
   public int third;
}
