/**
 * Declares the operations a code emitter must supply, from pushes, loads, stores and stack
 * shuffles to labels, jumps, switches, calls, field access and frames. Subclasses implement every
 * one except reset, whose body is empty. Labels travel between calls as Task objects:
 * emitNewLabel, emitCallArgs, emitArgs and emitType return them, and emitLabel, emitLabelMark and
 * the two switch emitters take them back.
 */
public abstract class CodeEmitter
{
	/**
	 * Does nothing by default, so a subclass with no state to clear can leave it alone.
	 */
	public void reset() { }
	
	public abstract boolean isOpen();
	
	public abstract CodeTarget getTarget();
	
	public abstract void finish();
	
	public abstract AttributeSet getBuffer();
	
	public abstract void emitPush(int value);
	
	public abstract void emitPushWide(int value);
	
	public abstract Task emitNewLabel(Paint paint);
	
	public abstract void emitLabel(Task label);
	
	public abstract void emitLabelMark(Task label);
	
	public abstract void emitJump(Rect2 rect2);
	
	public abstract void emitFrame(int first, int count, int second, int third, int fourth);
	
	public abstract void beginBlock();
	
	public abstract void endBlock();
	
	public abstract void emitStore(Color color);
	
	public abstract void emitLoad(Color color);
	
	public abstract void emitIinc(int index, int increment);
	
	public abstract void emitCompare(Rect2 rect1, Rect2 rect2, int method);
	
	public abstract void emitSwitchWithOffset(Rect2 rect2, Task task, Offset2 offset2, int value);
	
	public abstract void emitSwitchWithTarget(Rect2 rect2, Task task, Rect2 target, int value);
	
	public abstract void emitBranchTable(Rect2 rect2, Paint paint);
	
	public abstract Task emitCallArgs(Margins[] margins, int count);
	
	public abstract Task emitArgs(Vec3[] vec3, int count);
	
	public abstract Task emitType(TypeRef type);
	
	public abstract void emitBool(boolean value);
	
	public abstract int emitTableSize(RectState[] rectstate);
	
	public abstract void emitMethod(ByteBlock2 block);
	
	public abstract void emitThrow();
	
	public abstract void emitReturn();
	
	public abstract void emitField(RectList rectlist, int count);
	
	public abstract void emitMultiArray(int index, int length);
	
	public abstract void emitFieldPut(RectList field, int count);
	
	public abstract void emitFieldGet(RectList field, int count);
	
	public abstract void emitPop();
	
	public abstract void emitDup();
	
	public abstract void emitSwap();
	
	public abstract void emitNop();
	
	public abstract void emitShift(int bl);
}
