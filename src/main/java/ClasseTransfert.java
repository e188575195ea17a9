/**
 * Transfert du texte saisi entre la barre d'outils et le dessin.
 */
public class ClasseTransfert {
	private String data = "";
	private String btn_clicked = "";

	public void setData(String val) {
		data = val;
	}

	public String getData() {
		return data;
	}

	public String get_Btn_clicked() {
		return btn_clicked;
	}
}
