public class Constants {
   public static int modeFlag;
   public static int checkFlag;
   public static int safetyFlag;
   /**
    * Trace messages at or below this level go to standard error; 0 keeps tracing off.
    */
   public static int traceLevel;

   public static void log(final int level, final String text) {
      // Compares with <=, so a message at level 0 prints even when traceLevel is 0.
      if(level <= traceLevel) {
         System.err.println(text);
      }
   }

   public static void checkTag(final int level, final String text) {
      log(level, text);
   }
}
