/*
 * Picks an inventory size that covers the row of the highest 0-based slot, from 9 to 54 in steps
 * of 9. For example, slot 20 gives 27 and slot 50 gives 54.
 */
package com.alrolin.shards.methods;

public class getGuiSlotsNumber {
	public static Integer getGuiSlotsNumber(int highestSlot){

		if (highestSlot >= 9 && highestSlot < 18) {
			return 18;
		}else if (highestSlot >= 18 && highestSlot < 27) {
			return 27;
		}else if (highestSlot >= 27 && highestSlot < 36) {
			return 36;
		}else if (highestSlot >= 36 && highestSlot < 45) {
			return 45;
		}else if (highestSlot >= 45) {
			return 54;
		}else{
			return 9;
		}
	}
}
