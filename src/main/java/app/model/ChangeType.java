/*
 * Lists the kinds of subscription change, each with a display label (empty for NONE), and builds a
 * per-carrier list of them. The list keeps declaration order and drops RE for every carrier except
 * UMobi.
 */
package app.model;

import app.telecom.Carrier;

import java.util.ArrayList;

public enum ChangeType {
	NONE(""), NEW("신규"), MNP("MNP"), CHANGE("기변"), RE("재가입");
	String label;

	ChangeType(String label) {
		this.label = label;
	}

	// RE is only offered for UMobi
	static public ChangeType[] valuesFor(Carrier carrier) {
		ArrayList<ChangeType> types = new ArrayList<ChangeType>();
		for (ChangeType t1 : ChangeType.values()) {
			if (t1 == ChangeType.RE) {
				if (t1 == ChangeType.RE && carrier == Carrier.UMobi) {
					types.add(t1);
				}
			} else {
				types.add(t1);
			}
		}
		// NONE stays in the returned array, so callers get it as the first choice.
		return types.toArray(new ChangeType[types.size()]);
	}

	public String getLabel() {
		return label;
	}
}
