public class ByteUtil {
   /**
    * An array of n instances, each made with cls's no-argument constructor.
    */
   @SuppressWarnings("unchecked")
   public static <T> T[] newArray(final Class<T> cls, final int n) {
      T[] array = (T[])java.lang.reflect.Array.newInstance(cls, n);
      try {
         for(int i = 0; i < n; ++i) {
            // Needs an accessible no-argument constructor; otherwise the reflection failure is
            // rethrown as IllegalArgumentException.
            array[i] = cls.getDeclaredConstructor().newInstance();
         }
      } catch(ReflectiveOperationException e) {
         throw new IllegalArgumentException(e);
      }

      return array;
   }
}
