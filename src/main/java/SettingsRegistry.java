/**
 * Owns one instance of each settings record, fills them with fixed defaults in the public
 * constructor, and hands them out through getters. The getters return the stored objects, so
 * changes a caller makes stay in the registry and are seen by every later caller. Each record set
 * here gets a type tag, and the tags are all distinct. Building a registry while
 * Constants.modeFlag is nonzero also flips the static ByteBuffer.flag, state shared by all
 * ByteBuffer code.
 */
public class SettingsRegistry
{
	/**
	 * Both constructors assign every record field with new, so none is null once either finishes.
	 */
	private BaseSettings baseSettings;
	private GeneralSettings generalSettings;
	private BitmapSettings bitmapSettings;
	private OrderSettings orderSettings;
	private CacheSettings cacheSettings;
	private CellCacheSettings cellCacheSettings;
	private FourFieldRecord fourFieldRecord;
	private Frame frame;
	private Rect rect;
	private PointerSettings pointerSettings;
	private ShareSettings shareSettings;
	private InputSettings inputSettings;
	private SoundSettings soundSettings;
	private FontSettings fontSettings;
	private TableEntry tableEntry;
	private TripleIndex tripleIndex;
	private Bounds bounds;
	private Hsv hsv;
	private ExtendedSettings extendedSettings;
	private AuxiliarySettings auxiliarySettings;
	private AdditionalSettings additionalSettings;
	private Quad2 quad2;
	private IntPair intPair;
	private FragmentSettings fragmentSettings;
	private Counter2 counter2;
	private Version version;
	private CodecPair codecPair;
	
	/**
	 * Public and without a getter, unlike the records above; the public constructor leaves its
	 * value at 0.
	 */
	public ValueHolder valueHolder;
	
	public SettingsRegistry(ClassSource source)
	{
		// Read once up front; it matters only at the end, where a nonzero mode flips
		// ByteBuffer.flag.
		int mode = Constants.modeFlag;
		// Every record is allocated before any field is set; nested arrays such as
		// tableEntry.caches and cellCacheSettings.cellInfo must already be built by the records'
		// own constructors.
		this.baseSettings = new BaseSettings();
		this.generalSettings = new GeneralSettings();
		bitmapSettings = new BitmapSettings();
		orderSettings = new OrderSettings();
		cacheSettings = new CacheSettings();
		cellCacheSettings = new CellCacheSettings();
		fourFieldRecord = new FourFieldRecord();
		frame = new Frame();
		rect = new Rect();
		pointerSettings = new PointerSettings();
		shareSettings = new ShareSettings();
		inputSettings = new InputSettings();
		soundSettings = new SoundSettings();
		fontSettings = new FontSettings();
		tableEntry = new TableEntry();
		tripleIndex = new TripleIndex();
		bounds = new Bounds();
		hsv = new Hsv();
		extendedSettings = new ExtendedSettings();
		auxiliarySettings = new AuxiliarySettings();
		additionalSettings = new AdditionalSettings();
		quad2 = new Quad2();
		intPair = new IntPair();
		fragmentSettings = new FragmentSettings();
		counter2 = new Counter2();
		version = new Version();
		codecPair = new CodecPair();
		valueHolder = new ValueHolder();

		// Major type 1 with minor type 3, protocolVersion 512 and extraFlags 1053; padding,
		// compression, update, unshare, refresh and suppress values all start at 0.
		this.generalSettings.type = 1;
		this.generalSettings.length = 24;
		this.generalSettings.majorType = 1;
		this.generalSettings.minorType = 3;
		this.generalSettings.protocolVersion = 512;
		this.generalSettings.padding = 0;
		this.generalSettings.compressionTypes = 0;
		this.generalSettings.extraFlags = 1053;
		this.generalSettings.updateFlag = 0;
		this.generalSettings.unshareFlag = 0;
		this.generalSettings.compressionLevel = 0;
		this.generalSettings.refreshSupport = 0;
		this.generalSettings.suppressSupport = 0;
		// 16 bits per pixel at 1280 by 1024, with the 1, 4 and 8 bit receive flags, resize,
		// compression and multi-rect support all on.
		this.bitmapSettings.type = 2;
		this.bitmapSettings.length = 28;
		this.bitmapSettings.bitsPerPixel = 16;
		this.bitmapSettings.receive1Bpp = 1;
		this.bitmapSettings.receive4Bpp = 1;
		this.bitmapSettings.receive8Bpp = 1;
		this.bitmapSettings.width = 1280;
		this.bitmapSettings.height = 1024;
		this.bitmapSettings.padding = 0;
		this.bitmapSettings.resizeFlag = 1;
		this.bitmapSettings.compressionFlag = 1;
		this.bitmapSettings.highColorFlags = 0;
		this.bitmapSettings.drawingFlags = 8;
		this.bitmapSettings.multiRectSupport = 1;
		this.bitmapSettings.padding2 = 0;
		// Granularity is 1 in x and 20 in y; fontCount starts at 0 and orderFlags at 170.
		this.orderSettings.type = 3;
		this.orderSettings.length = 88;
		this.orderSettings.padding = 0;
		this.orderSettings.xGranularity = 1;
		this.orderSettings.yGranularity = 20;
		this.orderSettings.padding2 = 0;
		this.orderSettings.maxOrderLevel = 1;
		this.orderSettings.fontCount = 0;
		this.orderSettings.orderFlags = 170;
		// Exactly 32 flags, 19 on the first row and 13 on the second, 20 of them set; the copy
		// below moves 32 bytes, so the array must keep that length.
		byte[] data = new byte[]
		{ 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 0, 1, 0, 0, 0, 1, 1, 1, 1,
				1, 1, 1, 1, 0, 1, 1, 1, 0, 0, 0, 0, 0 };
		// orderSupport must already hold at least 32 bytes for this copy.
		ByteBuffer.copy(orderSettings.orderSupport, data, 32);
		this.orderSettings.textFlags = 1697;
		this.orderSettings.extraFlags = 0;
		this.orderSettings.padding3 = 0;
		this.orderSettings.saveSize = 230400;
		this.orderSettings.padding4 = 0;
		this.orderSettings.padding5 = 0;
		// codePage and saveSize are stored exactly as given, and every padding field stays 0.
		this.orderSettings.codePage = 1252;
		this.orderSettings.padding6 = 0;
		// Three tiers of growing cell size: 200 cells of 256, 600 of 1024 and 65535 of 4096.
		this.cacheSettings.type = 4;
		this.cacheSettings.length = 60;
		this.cacheSettings.firstEntries = 200;
		this.cacheSettings.firstCellSize = 256;
		this.cacheSettings.secondEntries = 600;
		this.cacheSettings.secondCellSize = 1024;
		this.cacheSettings.thirdEntries = 65535;
		this.cacheSettings.thirdCellSize = 4096;
		// cellCount is 3 while five cellInfo slots are written below, so cellInfo needs at least
		// five elements.
		this.cellCacheSettings.type = 19;
		this.cellCacheSettings.length = 40;
		this.cellCacheSettings.cacheFlags = 3;
		this.cellCacheSettings.padding = 0;
		this.cellCacheSettings.cellCount = 3;
		this.cellCacheSettings.cellInfo[0] = 120;
		this.cellCacheSettings.cellInfo[1] = 120;
		this.cellCacheSettings.cellInfo[2] = -2147481093;
		this.cellCacheSettings.cellInfo[3] = 120;
		this.cellCacheSettings.cellInfo[4] = 120;
		// Holds a cacheSize of 6 and zero padding.
		this.fourFieldRecord.type = 10;
		this.fourFieldRecord.length = 8;
		this.fourFieldRecord.cacheSize = 6;
		this.fourFieldRecord.padding = 0;
		// All four help and window-manager flags start at 0.
		this.frame.type = 7;
		this.frame.length = 12;
		this.frame.helpKeyFlag = 0;
		this.frame.helpIndexFlag = 0;
		this.frame.helpExtendedFlag = 0;
		this.frame.windowManagerFlag = 0;
		// Control and detach flags start at 0, while both interests are 2.
		this.rect.type = 5;
		this.rect.length = 12;
		this.rect.controlFlags = 0;
		this.rect.detachFlag = 0;
		this.rect.controlInterest = 2;
		this.rect.detachInterest = 2;
		// Its length, 10, is the only one set here that is not a multiple of 4.
		this.pointerSettings.type = 8;
		this.pointerSettings.length = 10;
		this.pointerSettings.colorFlag = 1;
		this.pointerSettings.colorCacheSize = 20;
		this.pointerSettings.cacheSize = 21;
		this.shareSettings.type = 9;
		this.shareSettings.length = 8;
		this.shareSettings.nodeId = 0;
		this.shareSettings.padding = 0;
		// Twelve function keys, keyboard type 4 with subtype 0; the layout and flag values are
		// kept as given.
		this.inputSettings.type = 13;
		this.inputSettings.length = 88;
		this.inputSettings.inputFlags = 21;
		this.inputSettings.reserved = 32;
		this.inputSettings.keyboardLayout = 1033;
		this.inputSettings.keyboardType = 4;
		this.inputSettings.keyboardSubType = 0;
		this.inputSettings.functionKeys = 12;
		// Sound and font records share one shape: length 8, flags 1, padding 0.
		this.soundSettings.type = 12;
		this.soundSettings.length = 8;
		this.soundSettings.flags = 1;
		this.soundSettings.padding = 0;
		this.fontSettings.type = 14;
		this.fontSettings.length = 8;
		this.fontSettings.flags = 1;
		this.fontSettings.padding = 0;
		// Ten caches: slots 0 to 8 hold 0xFE entries each, with cell sizes 4, 4, 8, 8, 16, 32, 64,
		// 128 and 256, and slot 9 holds 64 entries of 2048, so caches needs at least ten elements.
		this.tableEntry.type = 16;
		this.tableEntry.length = 52;
		this.tableEntry.caches[0].entries = 0xFE;
		this.tableEntry.caches[0].cellSize = 4;
		this.tableEntry.caches[1].entries = 0xFE;
		this.tableEntry.caches[1].cellSize = 4;
		this.tableEntry.caches[2].entries = 0xFE;
		this.tableEntry.caches[2].cellSize = 8;
		this.tableEntry.caches[3].entries = 0xFE;
		this.tableEntry.caches[3].cellSize = 8;
		this.tableEntry.caches[4].entries = 0xFE;
		this.tableEntry.caches[4].cellSize = 16;
		this.tableEntry.caches[5].entries = 0xFE;
		this.tableEntry.caches[5].cellSize = 32;
		this.tableEntry.caches[6].entries = 0xFE;
		this.tableEntry.caches[6].cellSize = 64;
		this.tableEntry.caches[7].entries = 0xFE;
		this.tableEntry.caches[7].cellSize = 128;
		this.tableEntry.caches[8].entries = 0xFE;
		this.tableEntry.caches[8].cellSize = 256;
		this.tableEntry.caches[9].entries = 64;
		this.tableEntry.caches[9].cellSize = 2048;
		// The fragment cache is separate from the ten slots above: 256 entries of 256.
		this.tableEntry.fragmentCache.entries = 256;
		this.tableEntry.fragmentCache.cellSize = 256;
		this.tableEntry.support = 0;
		this.tableEntry.padding = 0;
		this.tripleIndex.type = 15;
		this.tripleIndex.length = 8;
		this.tripleIndex.level = 1;
		// Support level 0, with a cache of size 1024 and 20 entries.
		this.bounds.type = 17;
		this.bounds.length = 12;
		this.bounds.supportLevel = 0;
		this.bounds.cacheSize = 1024;
		this.bounds.cacheEntries = 20;
		this.hsv.type = 20;
		this.hsv.length = 8;
		this.hsv.flags = 1;
		// Only type and maxRequestSize are set; its length keeps whatever FragmentSettings starts
		// with.
		this.fragmentSettings.type = 26;
		this.fragmentSettings.maxRequestSize = 1024;
		this.version.type = 28;
		this.version.length = 12;
		this.version.flags = 0;
		// Counter2 has only value, which goes from 0 to 1. baseSettings, extendedSettings,
		// auxiliarySettings, additionalSettings, quad2 and intPair get no values in this
		// constructor.
		this.counter2.value = 1;
		// Both codecs are set up but disabled, with ids 1 and 2 and parameter sets paramsA and
		// paramsB from Constants2.
		this.codecPair.primaryCodec.primary.enabled = false;
		this.codecPair.primaryCodec.primary.id = 1;
		this.codecPair.primaryCodec.primary.parameters = Constants2.paramsA;
		this.codecPair.primaryCodec.secondary.first = 1;
		this.codecPair.primaryCodec.secondary.second = 1;
		this.codecPair.primaryCodec.secondary.third = 3;
		this.codecPair.secondaryCodec.primary.enabled = false;
		this.codecPair.secondaryCodec.primary.id = 2;
		this.codecPair.secondaryCodec.primary.parameters = Constants2.paramsB;
		this.codecPair.secondaryCodec.secondary.first = 0;
		this.codecPair.secondaryCodec.secondary.second = 1;
		// The second codec describes one entry holding one item with two formats; those formats
		// match except for mode, 1 and then 4.
		this.codecPair.secondaryCodec.secondary.entries[0].id = 52160;
		this.codecPair.secondaryCodec.secondary.entries[0].count = 1;
		this.codecPair.secondaryCodec.secondary.entries[0].size = 8;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].id = 52161;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].count = 1;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].baseId = 53184;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].flags = 2;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].size = 8;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].formats[0].width = 256;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].formats[0].height = 64;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].formats[0].offset = 0;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].formats[0].minimum = 1;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].formats[0].maximum = 1;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].formats[0].mode = 1;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].formats[1].width = 256;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].formats[1].height = 64;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].formats[1].offset = 0;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].formats[1].minimum = 1;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].formats[1].maximum = 1;
		this.codecPair.secondaryCodec.secondary.entries[0].items[0].formats[1].mode = 4;
		this.valueHolder.value = 0;
		// A toggle, not an assignment: every registry built with a nonzero mode inverts
		// ByteBuffer.flag, so building two such registries leaves it as it started.
		if (mode != 0)
			ByteBuffer.flag = !ByteBuffer.flag;
	}
	
	/**
	 * Like every getter here, returns the live record rather than a copy.
	 */
	public BaseSettings getBaseSettings()
	{
		return baseSettings;
	}
	
	public GeneralSettings getGeneralSettings()
	{
		return generalSettings;
	}
	
	public BitmapSettings getBitmapSettings()
	{
		return bitmapSettings;
	}
	
	public OrderSettings getOrderSettings()
	{
		return orderSettings;
	}
	
	public CacheSettings getCacheSettings()
	{
		return cacheSettings;
	}
	
	public CellCacheSettings getCellCacheSettings()
	{
		return cellCacheSettings;
	}
	
	public FourFieldRecord getFourFieldRecord()
	{
		return fourFieldRecord;
	}
	
	public Frame getFrame()
	{
		return frame;
	}
	
	public Rect getRect()
	{
		return rect;
	}
	
	public PointerSettings getPointerSettings()
	{
		return pointerSettings;
	}
	
	public ShareSettings getShareSettings()
	{
		return shareSettings;
	}
	
	public InputSettings getInputSettings()
	{
		return inputSettings;
	}
	
	public SoundSettings getSoundSettings()
	{
		return soundSettings;
	}
	
	public FontSettings getFontSettings()
	{
		return fontSettings;
	}
	
	public TableEntry getTableEntry()
	{
		return tableEntry;
	}
	
	public TripleIndex getTripleIndex()
	{
		return tripleIndex;
	}
	
	public Bounds getBounds()
	{
		return bounds;
	}
	
	public Hsv getHsv()
	{
		return hsv;
	}
	
	public ExtendedSettings getExtendedSettings()
	{
		return extendedSettings;
	}
	
	public AuxiliarySettings getAuxiliarySettings()
	{
		return auxiliarySettings;
	}
	
	public AdditionalSettings getAdditionalSettings()
	{
		return additionalSettings;
	}
	
	public Quad2 getQuad2()
	{
		return quad2;
	}
	
	public IntPair getIntPair()
	{
		return intPair;
	}

	public FragmentSettings getFragmentSettings()
	{
		return fragmentSettings;
	}

	public Counter2 getCounter2()
	{
		return counter2;
	}

	public Version getVersion()
	{
		return version;
	}

	public CodecPair getCodecPair()
	{
		return codecPair;
	}
	
	/**
	 * Allocates the same records but sets no defaults and leaves ByteBuffer.flag alone; being
	 * private, only this class can call it.
	 */
	private SettingsRegistry()
	{
		baseSettings = new BaseSettings();
		generalSettings = new GeneralSettings();
		bitmapSettings = new BitmapSettings();
		orderSettings = new OrderSettings();
		cacheSettings = new CacheSettings();
		cellCacheSettings = new CellCacheSettings();
		fourFieldRecord = new FourFieldRecord();
		frame = new Frame();
		rect = new Rect();
		pointerSettings = new PointerSettings();
		shareSettings = new ShareSettings();
		inputSettings = new InputSettings();
		soundSettings = new SoundSettings();
		fontSettings = new FontSettings();
		tableEntry = new TableEntry();
		tripleIndex = new TripleIndex();
		bounds = new Bounds();
		hsv = new Hsv();
		extendedSettings = new ExtendedSettings();
		auxiliarySettings = new AuxiliarySettings();
		additionalSettings = new AdditionalSettings();
		quad2 = new Quad2();
		intPair = new IntPair();
		fragmentSettings = new FragmentSettings();
		counter2 = new Counter2();
		version = new Version();
		codecPair = new CodecPair();
		valueHolder = new ValueHolder();
	}
}
