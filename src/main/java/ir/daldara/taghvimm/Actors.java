/*
 * A plain holder of six string fields that ActorAdapter reads to fill a row. Each field is null
 * until its setter is called, and setters accept any value without checks.
 */
package ir.daldara.taghvimm;

/** One message of the main screen's message dialog. */
public class Actors {
	private String name, description, titel, vizhe, dob, image;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getTitel() { return titel; }
	public void setTitel(String titel) { this.titel = titel; }
	public String getVizhe() { return vizhe; }
	public void setVizhe(String vizhe) { this.vizhe = vizhe; }
	public String getDob() { return dob; }
	public void setDob(String dob) { this.dob = dob; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
}
