public class HeaderWriter extends AbstractBlockEncoder {
    private static final String encodedText;
    //header data copied from the source
    private ByteBuffer headerData;
    //count read from the source configuration
    private int channelCount;
    public static int debugFlag;

    protected HeaderWriter() {
        this.headerData = new ByteBuffer();
    }

    @Override
    public void applyBlock(ChunkWriter chunk) {
        Constants.log(9, encodedText);
        ByteBuffer dest = chunk.getBody();
        chunk.enableFlag();
        //keeping the start position to write the length later
        ByteBuffer startBuf = new ByteBuffer(dest);

        //writing fixed leading bytes
        dest.writeByte(0);
        dest.writeByte(224);
        dest.writeShort(0);
        dest.writeShort(0);
        dest.writeByte(0);

        //checking if header data is empty
        int value = headerData.isEmpty() ? 1 : 0;
        if (debugFlag == 0) {
            if (value == 0) {
                //copying buffered header data into destination
                dest.write(headerData.array(), headerData.length());
            }

            //writing fixed trailing fields
            dest.writeByte(1);
            dest.writeByte(0);
            dest.writeShort(8);
            //writing channel count
            dest.writeInt(channelCount);

            //computing total written length
            value = dest.position() - startBuf.position() - 1;
        }
        //writing the length at the start position
        startBuf.writeLength(value);
    }

    static {
        char[] chars = "".toCharArray();
        //decoding the string
        for(int i = 0, len = chars.length; i < len; i++) {
            switch(i % 5) {
                case 0: chars[i] ^= 0x5F; break;
                case 1: chars[i] ^= 0x16; break;
                case 2: chars[i] ^= 0x54; break;
                case 3: chars[i] ^= 0x43; break;
                default : chars[i] ^= 0x3A;
            }
        }
        encodedText = new String(chars).intern();
    }

    public HeaderWriter(ClassSource source) {
        this.headerData = new ByteBuffer();
        //filling the header data from the source
        source.getOutput().getHeader().writeTo(this.headerData);
        this.channelCount = source.getConfig().getFormat().getChannelCount();
    }
}
