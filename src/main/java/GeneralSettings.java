/**
 * Thirteen public int fields that start at zero, with no methods or checks on what is stored in
 * them.
 */
public class GeneralSettings {
   public int type;
   public int length;
   public int majorType;
   public int minorType;
   public int protocolVersion;
   public int padding;
   public int compressionTypes;
   public int extraFlags;
   public int updateFlag;
   public int unshareFlag;
   public int compressionLevel;
   public int refreshSupport;
   public int suppressSupport;
}
