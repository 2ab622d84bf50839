/**
 * Holds five int header fields plus a two-slot SixIntRecord sections array made by
 * ByteUtil.newArray.
 */
public class FrameHeader {
    public int size;
    public int version;
    public int flags;
    public int count;
    public int offset;
    public SixIntRecord[] sections = ByteUtil.newArray(SixIntRecord.class,2);
}
