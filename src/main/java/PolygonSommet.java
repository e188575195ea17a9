/**
 * Sommet d'un polygone en cours de saisie.
 */
public class PolygonSommet {

    int x;
    int y;

    public PolygonSommet(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
