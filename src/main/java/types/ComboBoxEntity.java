package types;

import java.io.Serializable;

/**
 * A text/value pair for combo boxes. toString() gives the text shown in the list. Instances are
 * written inside Device files, so changing the fields affects files that were saved earlier.
 */
public class ComboBoxEntity implements Serializable {
	private static final long serialVersionUID = 3;
	public String text;
	public int value;	
	/**
	 * strap1 and strap2 are serialized along with the rest, so anything stored in them must be
	 * Serializable.
	 */
	public Object strap1 = null; // can be used to strap additional information to, e.g. to indicate entry is version dependent 
	public Object strap2 = null; // can be used to strap additional information to, e.g. to indicate entry is version dependent 

	public ComboBoxEntity(String text, int value) {
		this.text = text;
		this.value = value;			
	}
	
	public ComboBoxEntity(String text, int value, Object strap1) {
		this.text = text;
		this.value = value;			
		this.strap1 = strap1;
	}
	
	public ComboBoxEntity(String text, int value, Object strap1, Object strap2) {
		this.text = text;
		this.value = value;			
		this.strap1 = strap1;
		this.strap2 = strap2;
	}
	
	public String toString() {
		return text;
	}
	
}
