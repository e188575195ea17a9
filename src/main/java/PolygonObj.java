/*
 * Holds a list of polygon vertex points, a vertex-selection flag and the index of the selected
 * vertex.
 */
import java.awt.Point;
import java.util.ArrayList;

public class PolygonObj {
	

	private ArrayList<Point> polygon_points;
	private Boolean selectedSommet = false;
	private int selectedSommetIndice = 0;

	public PolygonObj(ArrayList<Point> points_array) {
		this.polygon_points = new ArrayList<Point>();
		// The caller's list is stored by reference, so changes made through either reference are
		// shared.
		this.polygon_points = points_array;
	}

	public ArrayList<Point> get_polygon_points() {
		return polygon_points;
	}

	public void SetSelectedSommet(boolean status) {
		this.selectedSommet = status;
	}

	public void SetSelectedSommetIndice(int indice) {
		this.selectedSommetIndice = indice;
	}

	public int getSelectedSommetIndice() {
		return this.selectedSommetIndice;
	}
}
