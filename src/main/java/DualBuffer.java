public class DualBuffer {
    //first buffer
    public byte[] bufferA;
    //second buffer
    public byte[] bufferB;
    //size of the first buffer
    public int sizeA;
    //size of the second buffer
    public int sizeB;

    //allocating both buffers with the given sizes
    public void allocate(int sizeA, int sizeB) {
        //allocating physical buffers
        this.bufferA = new byte[sizeA];
        this.bufferB = new byte[sizeB];

        //updating buffer sizes
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    //freeing allocated buffers
    public void release() {
        int debugFlag = Constants.checkFlag;
        byte[] buffer = this.bufferA;

        if (debugFlag == 0) {
            if (buffer != null) {
                this.bufferA = null;
                //resetting size counter
                this.sizeA = 0;
            }
            buffer = this.bufferB;
        }

        if (buffer == null) {
            return;
        }

        //clearing reference to buffer
        this.bufferB = null;
        //resetting size counter
        this.sizeB = 0;
    }
}
