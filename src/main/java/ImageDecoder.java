public class ImageDecoder {
	//decoding 32-bit pixels, skipping the fourth byte of each
	private static void decode32Bit(IconImage buffer, int[] output) {
		//declaring variables for row processing
		int debugFlag = Rgb.checkFlag;
		int rowWidth = ((buffer.width * 32) + 7) / 8;
		//ensuring even width
		rowWidth += rowWidth % 2 != 0 ? 1 : 0;
		int maskWidth = (buffer.width + 7) / 8;
		maskWidth += maskWidth % 2 != 0 ? 1 : 0;

		//initializing color pixel container
		Rgb pixel = new Rgb();
		//setting output position (rows are read bottom-up)
		int outIndex = 0;
		//setting mask and pixel data sources
		ByteBuffer srcMask = new ByteBuffer(buffer.mask.array());
		ByteBuffer srcPixel = new ByteBuffer(buffer.pixels.array());
		for (int rowIndex = buffer.height - 1; rowIndex >= 0; --rowIndex) {
			//pointing to new row
			srcMask.reset(buffer.mask);
			srcMask.skip(rowIndex * maskWidth);
			srcPixel.reset(buffer.pixels);
			srcPixel.skip(rowIndex * rowWidth);

			//setting mask check bit
			int bitFlag = 128;
			//processing row pixels
			for (int pixIndex = 0; pixIndex < buffer.width; ++pixIndex) {
				//reading blue component
				pixel.blue = srcPixel.readByte();
				//reading green component
				pixel.green = srcPixel.readByte();
				//reading red component
				pixel.red = srcPixel.readByte();
				//combining rgb values with alpha
				int fullColor = -16777216 | pixel.red << 16 | pixel.green << 8 | pixel.blue << 0;
				//skipping unused byte
				srcPixel.advance();
				//checking transparency flag
				int maskBit = srcMask.peek() & bitFlag;

				if (maskBit == 0) {
					output[outIndex] = fullColor;
				} else if (fullColor == -16777216) {
					output[outIndex] = 0;
					if (debugFlag != 0) {
						output[outIndex] = -1083882719;
					}
				} else {
					//using the marker color for masked non-black pixels
					output[outIndex] = -1083882719;
				}

				//shifting mask to next bit
				bitFlag >>>= 1;

				if (debugFlag == 0) {
					if (bitFlag == 0) {
						bitFlag = 128;
						srcMask.advance();
					}

					++outIndex;
				}
			}

		}
	}

	//decoding 24-bit pixels
	private static void decode24Bit(IconImage buffer, int[] output) {
		//declaring variables for row processing
		int debugFlag = Rgb.checkFlag;
		int rowWidth = ((buffer.width * 24) + 7) / 8;
		//ensuring even width
		rowWidth += rowWidth % 2 != 0 ? 1 : 0;
		int maskWidth = (buffer.width + 7) / 8;
		//adding padding to mask width for alignment
		maskWidth += maskWidth % 2 != 0 ? 1 : 0;

		//initializing color pixel container
		Rgb pixel = new Rgb();
		//setting output position (rows are read bottom-up)
		int outIndex = 0;
		//setting mask and pixel data sources
		ByteBuffer srcMask = new ByteBuffer(buffer.mask.array());
		ByteBuffer srcPixel = new ByteBuffer(buffer.pixels.array());
		for (int rowIndex = buffer.height - 1; rowIndex >= 0; --rowIndex) {
			//pointing to new row
			srcMask.reset(buffer.mask);
			srcMask.skip(rowIndex * maskWidth);
			srcPixel.reset(buffer.pixels);
			srcPixel.skip(rowIndex * rowWidth);

			//setting mask check bit
			int bitFlag = 128;
			//processing row pixels
			for (int pixIndex = 0; pixIndex < buffer.width; ++pixIndex) {
				//reading blue component
				pixel.blue = srcPixel.readByte();
				//reading green component
				pixel.green = srcPixel.readByte();
				//reading red component
				pixel.red = srcPixel.readByte();
				//combining rgb values with alpha
				int fullColor = -16777216 | pixel.red << 16 | pixel.green << 8 | pixel.blue << 0;
				//checking transparency flag
				int maskBit = srcMask.peek() & bitFlag;

				if (maskBit == 0) {
					output[outIndex] = fullColor;
				} else if (fullColor == -16777216) {
					output[outIndex] = 0;
					if (debugFlag != 0) {
						output[outIndex] = -1083882719;
					}
				} else {
					output[outIndex] = -1083882719;
				}

				//shifting mask to next bit
				bitFlag >>>= 1;

				if (debugFlag == 0) {
					if (bitFlag == 0) {
						bitFlag = 128;
						srcMask.advance();
					}

					++outIndex;
				}
			}

		}
	}

	//decoding 16-bit (5-6-5) pixels
	private static void decode16Bit(IconImage buffer, int[] output) {
		//declaring variables for row processing
		int debugFlag = Rgb.checkFlag;
		int rowWidth = ((buffer.width * 16) + 7) / 8;
		//ensuring even width
		rowWidth += rowWidth % 2 != 0 ? 1 : 0;
		int maskWidth = (buffer.width + 7) / 8;
		maskWidth += maskWidth % 2 != 0 ? 1 : 0;

		//initializing color pixel container
		Rgb pixel = new Rgb();

		//setting output position (rows are read bottom-up)
		int outIndex = 0;
		//setting mask and pixel data sources
		ByteBuffer srcMask = new ByteBuffer(buffer.mask.array());
		ByteBuffer srcPixel = new ByteBuffer(buffer.pixels.array());
		for (int rowIndex = buffer.height - 1; rowIndex >= 0; --rowIndex) {
			//pointing to new row
			srcMask.reset(buffer.mask);
			srcMask.skip(rowIndex * maskWidth);
			srcPixel.reset(buffer.pixels);
			srcPixel.skip(rowIndex * rowWidth);

			//setting mask check bit
			int bitFlag = 128;
			//processing row pixels
			for (int pixIndex = 0; pixIndex < buffer.width; ++pixIndex) {
				//reading 16-bit color value
				int mixed = srcPixel.readShort();
				//extracting red from 16-bit format
				pixel.red = (mixed >>> 8 & 248) | (mixed >>> 13 & 7);
				//extracting green from 16-bit format
				pixel.green = (mixed >>> 3 & 252) | (mixed >>> 9 & 3);
				//extracting blue from 16-bit format
				pixel.blue = (mixed << 3 & 248) | (mixed >>> 2 & 7);

				//combining rgb values with alpha
				int fullColor = -16777216 | pixel.red << 16 | pixel.green << 8 | pixel.blue << 0;

				//checking transparency flag
				int maskBit = srcMask.peek() & bitFlag;

				if (maskBit == 0) {
					output[outIndex] = fullColor;
				} else if (fullColor == -16777216) {
					output[outIndex] = 0;
					if (debugFlag != 0) {
						output[outIndex] = -1083882719;
					}
				} else {
					output[outIndex] = -1083882719;
				}

				//shifting mask to next bit
				bitFlag >>>= 1;

				if (debugFlag == 0) {
					if (bitFlag == 0) {
						bitFlag = 128;
						srcMask.advance();
					}

					++outIndex;
				}
			}

		}
	}

	//decoding 8-bit palette indexed pixels
	private static void decode8BitIndexed(IconImage buffer,
										  int[] output,
										  int[] palette) {
		//declaring variables for row processing
		int debugFlag = Rgb.checkFlag;
		int rowWidth = ((buffer.width * 8) + 7) / 8;
		//ensuring even width
		rowWidth += rowWidth % 2 != 0 ? 1 : 0;
		int maskWidth = (buffer.width + 7) / 8;
		maskWidth += maskWidth % 2 != 0 ? 1 : 0;
		int outIndex = 0;
		//setting mask and pixel data sources
		ByteBuffer srcMask = new ByteBuffer(buffer.mask.array());
		ByteBuffer srcPixel = new ByteBuffer(buffer.pixels.array());
		for (int rowIndex = buffer.height - 1; rowIndex >= 0; --rowIndex) {
			//pointing to new row
			srcMask.reset(buffer.mask);
			srcMask.skip(rowIndex * maskWidth);
			srcPixel.reset(buffer.pixels);
			srcPixel.skip(rowIndex * rowWidth);

			//setting mask check bit
			int bitFlag = 128;
			//processing row pixels
			for (int pixIndex = 0; pixIndex < buffer.width; ++pixIndex) {
				//fetching color from palette
				int fullColor = palette[srcPixel.peek()];
				//checking transparency flag
				int maskBit = srcMask.peek() & bitFlag;

				if (maskBit == 0) {
					output[outIndex] = 0xFF000000 | fullColor;
				} else if ((fullColor & 16777215) == 0) {
					output[outIndex] = 0;
					if (debugFlag != 0) {
						output[outIndex] = -1083882719;
					}
				} else {
					output[outIndex] = -1083882719;
				}

				//shifting mask to next bit
				bitFlag >>>= 1;

				if (debugFlag == 0) {
					if (bitFlag == 0) {
						bitFlag = 128;
						srcMask.advance();
					}

					++outIndex;
					srcPixel.advance();
				}
			}

		}
	}

	//decoding 1-bit pixels
	private static void decode1Bit(IconImage buffer, int[] output) {
		//declaring variables for row processing
		int debugFlag = Rgb.checkFlag;
		int outIndex = 0;
		//adding padding to row width for alignment
		int rowWidth = (buffer.width + 7) / 8;
		rowWidth += rowWidth % 2 != 0 ? 1 : 0;
		//rows are read bottom-up, as in the other depths
		for (int rowIndex = buffer.height - 1; rowIndex >= 0; --rowIndex) {
			//byte offset of the current pixel in both bitmaps
			int byteIndex = rowIndex * rowWidth;
			int bitFlag = 128;
			for (int rowPos = 0; rowPos < buffer.width; ++rowPos) {
				//checking transparency flag
				int maskValue = buffer.mask.get(byteIndex) & bitFlag;

				if (maskValue == 0) {
					if ((buffer.pixels.get(byteIndex) & bitFlag) == 0) {
						output[outIndex] = -16777216;
					} else {
						output[outIndex] = -1;
					}
				} else if ((buffer.pixels.get(byteIndex) & bitFlag) == 0) {
					output[outIndex] = 0;
					if (debugFlag != 0) {
						output[outIndex] = -1083882719;
					}
				} else {
					output[outIndex] = -1083882719;
				}

				//shifting mask to next bit
				bitFlag >>>= 1;

				if (debugFlag == 0) {
					if (bitFlag == 0) {
						bitFlag = 128;
						++byteIndex;
					}

					++outIndex;
				}
			}
		}

	}

	//decoding the bitmap by its bit depth; unsupported depths fail the assertion
	public static boolean decodeBitmap(IconImage buffer,
									   int[] output,
									   int[] palette) {
		int debugFlag = Rgb.checkFlag;
		int result = buffer.bitCount;
		if (debugFlag == 0) {
			switch (result) {
				case 1 -> {
					decode1Bit(buffer, output);
					return true;
				}
				case 8 -> {
					decode8BitIndexed(buffer, output, palette);
					return true;
				}
				case 16 -> {
					decode16Bit(buffer, output);
					return true;
				}
				case 24 -> {
					decode24Bit(buffer, output);
					return true;
				}
				case 32 -> {
					decode32Bit(buffer, output);
					return true;
				}
				default -> result = assertionsOff ? 1 : 0;
			}
		}
		if (debugFlag == 0) {
			if (result == 0) {
				throw new AssertionError();
			}

			result = 0;
		}
		return (result & 1) != 0;
	}

	//true when assertions are disabled for this class
	private static final boolean assertionsOff = !ImageDecoder.class.desiredAssertionStatus();
}
