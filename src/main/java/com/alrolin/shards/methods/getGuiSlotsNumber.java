package com.alrolin.shards.methods;

public class getGuiSlotsNumber {
	public static Integer getGuiSlotsNumber(int maxitems){

		// A slot index must fit the inventory, so index 9 needs 18 slots. Anything 45 or above is
		// capped at 54, so keys over 53 cannot be placed.
		if (maxitems >= 9 && maxitems < 18) {
			return 18;
		}else if (maxitems >= 18 && maxitems < 27) {
			return 27;
		}else if (maxitems >= 27 && maxitems < 36) {
			return 36;
		}else if (maxitems >= 36 && maxitems < 45) {
			return 45;
		}else if (maxitems >= 45) {
			return 54;
		}else{
			return 9;
		}
	}
}
