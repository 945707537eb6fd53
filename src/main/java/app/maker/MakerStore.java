/*
 * Reads the current Maker and saves one by name and test flag.
 */
package app.maker;

import app.maker.domain.Maker;

public interface MakerStore {
	public Maker getMaker();

	public void saveMaker(String makerName, boolean isTest);
}
