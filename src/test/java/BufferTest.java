/*
 * JUnit 5 tests for three buffer helpers: DataWindow keeps its own copy of the bytes written into
 * it, StreamBuffer gathers input up to a fixed capacity before it can be detached, and
 * DualBuffer.release drops both buffers and zeroes their sizes.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class BufferTest {
   @Test
   void dataWindowKeepsACopyOfTheWindow() {
      DataWindow window = new DataWindow();
      assertFalse(window.isReady());
      ByteBuffer source = new ByteBuffer("..abcdef".getBytes());
      source.skip(2);
      window.writeWindow(source, 4);
      // Overwriting the source afterwards checks that the window copied the bytes rather than
      // sharing the array.
      source.array()[2] = 'X';
      assertTrue(window.isReady());
      ByteBuffer copy = new ByteBuffer();
      window.copyCurrent(copy);
      assertArrayEquals("abcd".getBytes(), Arrays.copyOfRange(copy.array(), copy.position(), copy.position() + copy.limit()));
      // Writing zero bytes makes the window not ready again.
      window.writeWindow(source, 0);
      assertFalse(window.isReady());
      window.setSize(9);
      assertEquals(9, window.getSize());
   }

   @Test
   void streamBufferFillsToCapacityThenHandsItOver() {
      StreamBuffer stream = new StreamBuffer(4);
      assertTrue(stream.tryRead(new ByteBuffer(new byte[] { 1, 2, 3 }), 3));
      assertEquals(3, stream.getPendingCount());
      assertNull(stream.detach());
      assertFalse(stream.isClosed());
      ByteBuffer more = new ByteBuffer(new byte[] { 4, 5 });
      assertTrue(stream.tryRead(more, 2));
      assertTrue(stream.isClosed());
      // Only one of the two offered bytes fit into the capacity of 4, so more's cursor moved by
      // one.
      assertEquals(1, more.limit());
      ByteBuffer full = stream.detach();
      assertEquals(1, full.get(0));
      assertEquals(4, full.get(3));
      // After the full buffer is detached, further reads are refused.
      assertFalse(stream.tryRead(more, 1));
   }

   @Test
   void streamBufferStoresNoMoreThanMax() {
      StreamBuffer stream = new StreamBuffer(8);
      // n caps the bytes taken even when the source and the capacity hold more.
      stream.tryRead(new ByteBuffer(new byte[] { 1, 2, 3 }), 2);
      assertEquals(2, stream.getPendingCount());
   }

   @Test
   void dualBufferReleasesBoth() {
      DualBuffer buffers = new DualBuffer();
      buffers.allocate(3, 5);
      buffers.release();
      assertNull(buffers.bufferA);
      assertNull(buffers.bufferB);
      assertEquals(0, buffers.sizeA + buffers.sizeB);
   }
}
