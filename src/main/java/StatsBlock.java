/**
 * Mutable record of counters (total, min, max, sum, last) plus a Mode and two ThreeFieldRecord
 * instances, all created up front so none starts null.
 */
public class StatsBlock {
   public Mode mode;
   public int total;
   public int min;
   public int max;
   public int sum;
   public ThreeFieldRecord secondary;
   public ThreeFieldRecord primary;
   public int last;

   public StatsBlock() {
      this.primary = new ThreeFieldRecord();
      this.secondary = new ThreeFieldRecord();
      this.mode = new Mode();
   }
}
