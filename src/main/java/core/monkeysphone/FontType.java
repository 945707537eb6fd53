/*
 * Each constant pairs a font choice with its font file name, which getFileName returns.
 */
package core.monkeysphone;

public enum FontType {
	
	NONE(""), NGOTHIC("NanumBarunGothic.ttf"), NPEN("NanumPen.ttf"), MISAENG("SDMiSaeng.ttf");
	
	String fileName;

	FontType(String fileName) {
		this.fileName = fileName;		
	}

	public String getFileName() {
		return fileName;
	}
}
