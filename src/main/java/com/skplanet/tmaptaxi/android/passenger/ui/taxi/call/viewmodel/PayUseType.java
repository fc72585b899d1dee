package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

/**
 * 결제 사용 타입 (개인 / 업무)
 * The index is the position of the type's button in the pay-use radio group, which lists every
 * type but NOT_SELECT in this order.
 */
public enum PayUseType {
	NOT_SELECT(-1, ""),
	PERSONAL(0, "개인"),
	BIZ(1, "업무");

	public static final Companion Companion = new Companion();

	private final int index;
	private final String label;

	PayUseType(int index, String label) {
		this.index = index;
		this.label = label;
	}

	public final int getIndex() {
		return index;
	}

	public final String getLabel() {
		return label;
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * The type whose radio button stands at the given position, NOT_SELECT for none.
		 */
		public final PayUseType fromCode(int code) {
			for (PayUseType type : values()) {
				if (type.index == code) {
					return type;
				}
			}
			return NOT_SELECT;
		}
	}
}
