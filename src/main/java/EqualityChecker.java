/**
 * A shared singleton whose isEqual returns false for every pair; its protected constructor allows
 * subclasses.
 */
public class EqualityChecker {
   public static EqualityChecker instance = new EqualityChecker();

   public static EqualityChecker getInstance() {
      return instance;
   }

   public boolean isEqual(Bytes bytes1, Bytes bytes2) {
      return false;
   }

   protected EqualityChecker() {
   }
}
