public class SlotList {
	//list containing slots
	private Slot[] slots;
	//setting maximum capacity
	private int capacity = 16;
	//setting cursor position
	private int cursor;

	//creating slot list with capacity
	public SlotList() {
		this.slots = new Slot[this.capacity];
	}

	//retrieving slot at index
	public Slot get(int index) {
		if (Constants.checkFlag == 0) {
			if (this.capacity <= index) {
				return null;
			}
		}

		return this.slots[index];
	}

	//resetting cursor to beginning
	public void reset() {
		this.cursor = 0;
	}

	//checking if more slots remain
	public boolean hasNext() {
		int debugFlag = Constants.checkFlag;

		while (this.cursor < this.capacity) {
			if (debugFlag == 0) {
				//checking if slot exists at cursor
				if (this.slots[this.cursor] != null) {
					//more slots available
					return true;
				}

			}

			//moving cursor forward
			++this.cursor;
			if (debugFlag != 0) {
				break;
			}

		}

		//no more slots
		return false;
	}

	//advancing cursor to next slot
	public void next() {
		this.cursor++;
	}

	//retrieving current slot
	public Slot current() {
		return this.slots[this.cursor];
	}
}
