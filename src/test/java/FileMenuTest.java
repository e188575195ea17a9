/*
 * Tests the File menu behaviour of the drawing. One test builds a drawing with every kind of
 * content and saves it; loading and saving again must give the same text. The others check that
 * effacer_tout clears everything, that images are exported in the format of their extension and
 * that printing draws one page. Saving and loading go through a single stream, in the fixed order
 * graph, texts, rectangles, lines, circles, chart.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.BufferedReader;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Test;

public class FileMenuTest {

    @Test
    public void aDrawingOfEveryKindComesBackAsItWasSaved() throws Exception {
        Graph graph = Graph.example();
        Node idle = graph.nodeNamed("IDLE");
        Node run = graph.nodeNamed("RUN");
        // The loop gets a start index, angle and length that differ from the defaults, so the test
        // also checks that these values are saved. recalculation then rebuilds the points from
        // them.
        idle.Set_loopback_status(true);
        idle.getloopback().startStateIndex = 3;
        idle.getloopback().ctrlAngleS = 0.25;
        idle.getloopback().lengthE = 90;
        idle.getloopback().recalculation();
        run.Set_reset_status(true);
        run.setStateColor(new Color(10, 20, 30));
        run.setTextColor(Color.blue);
        run.setExpression("x = 1");
        run.setVisible_name(false);
        graph.addEdge(run, idle);
        // addEdge appends, so the new edge from RUN to IDLE is at index 1, after the example's
        // first edge.
        EdgeObj back = graph.getEdges().get(1);
        back.setEquation("go back");
        back.set_shift_text_X(15);
        back.set_shift_text_Y(-5);
        back.setX(back.getX() + 15);
        // The text is put in manual mode after the shifts are set, and the flag is checked again
        // after loading.
        back.config_text_condition(true);
        graph.addPolygon(new PolygonObj(new ArrayList<Point>(java.util.Arrays.asList(new Point(1, 2), new Point(30, 4), new Point(5, 60)))));
        Graph02 texts = new Graph02();
        texts.addText(new Text("hello world", 100, 120, new Color(1, 2, 3)));
        Graph03 rects = new Graph03();
        rects.addRect(new RectangleObj(10, 20, 60, 90, Color.blue));
        Graph_line lines = new Graph_line();
        lines.addLines(new LineObj(5, 6, 70, 80, Color.green));
        Graph_circle circles = new Graph_circle();
        CircleObj oval = new CircleObj(200, 210, 320, 330, Color.blue);
        oval.set_diametre(120);
        oval.setWidth(160);
        oval.setHeight(120);
        circles.addCircle(oval);
        GraphObj chart = new GraphObj();
        ChartObj box = new ChartObj("ACTIVITY_OBJ", new Point(400, 500));
        box.setText("Init\nx = 0");
        chart.addChartObj(box);
        chart.addChartObj(new ChartObj("DECISION_OBJ", new Point(600, 500)));
        chart.addTransition(box, chart.getChartObj().get(1));

        String first = save(graph, texts, rects, lines, circles, chart);
        BufferedReader file = new BufferedReader(new StringReader(first));
        // Each loader reads from the same reader in save order and must consume exactly its own
        // lines.
        Graph graph2 = Graph.loadFrom(file);
        Graph02 texts2 = Graph02.loadFrom(file);
        Graph03 rects2 = Graph03.loadFrom(file);
        Graph_line lines2 = Graph_line.loadFrom(file);
        Graph_circle circles2 = Graph_circle.loadFrom(file);
        GraphObj chart2 = GraphObj.loadFrom(file);
        // Nothing may be left once the last loader has run.
        assertEquals(null, file.readLine());
        // Saving the loaded drawing must give back the first text character for character, which
        // checks every saved field at once.
        assertEquals(first, save(graph2, texts2, rects2, lines2, circles2, chart2));

        Node run2 = graph2.nodeNamed("RUN");
        assertEquals(new Color(10, 20, 30), run2.getStateColor());
        assertTrue(run2.Get_reset_status());
        assertEquals(graph2.nodeNamed("IDLE").getloopback().startPt, idle.getloopback().startPt);
        assertEquals("IDLE", graph2.nodeNamed("IDLE").getloopback().label);
        assertTrue(graph2.GetEdgeExists(run2, graph2.nodeNamed("IDLE")));
        // RUN is expected to have two edges after loading: the one from the example and the one
        // added here.
        assertEquals(2, run2.incidentEdges().size());
        assertTrue(graph2.getEdges().get(1).get_shift_mode_manual());
        assertEquals(new Point(30, 4), graph2.PolyhonAt(30, 4).get_polygon_points().get(1));
        assertEquals("hello world", texts2.getTexts().get(0).getText());
        assertEquals(160, circles2.getCircles().get(0).getWidth());
        assertEquals("Init\nx = 0", chart2.ChartObjNamed(box.getID()).getText());
        assertTrue(chart2.GetTransitionExists(chart2.getChartObj().get(0), chart2.getChartObj().get(1)));

        /* a state saved by StateObj keeps the points of its loop */
        StateObj state = new StateObj("S", new Point2D.Double(300, 200));
        // The start control point is moved by hand, not through recalculation. Getting 420, 90
        // back shows that the loop's points are saved, not only its indexes.
        state.Set_loopback_status(true);
        state.getloopback().setStartCtrlPt(420, 90);
        StringWriter out = new StringWriter();
        state.saveTo(new PrintWriter(out, true));
        Node loaded = StateObj.loadFrom(new BufferedReader(new StringReader(out.toString())));
        assertEquals(new Point(420, 90), loaded.getloopback().startCtrlPt);
        assertEquals(state.getloopback().endPt, loaded.getloopback().endPt);
    }

    /**
     * The savers run in the same order the test loads them back.
     */
    private static String save(Graph graph, Graph02 texts, Graph03 rects, Graph_line lines, Graph_circle circles, GraphObj chart) {
        StringWriter out = new StringWriter();
        PrintWriter file = new PrintWriter(out);
        graph.saveTo(file);
        texts.saveTo(file);
        rects.saveTo(file);
        lines.saveTo(file);
        circles.saveTo(file);
        chart.saveTo(file);
        file.flush();
        return out.toString();
    }

    @Test
    public void nouveauEmptiesTheCanvas() {
        Canvas.tool("");
        TopPanel15 p = new TopPanel15();
        Canvas.tool("RECTANGLE");
        Canvas.pressDragRelease(p, 10, 10, 50, 50);
        Canvas.tool("STATE");
        Canvas.press(p, 100, 600);
        Canvas.tool("POLYGON");
        // With the polygon tool, a single press leaves a pending vertex, which effacer_tout must
        // also clear.
        Canvas.press(p, 100, 500);
        assertEquals(1, ((Graph03) Canvas.field(p, TopPanel15.class, "graph03")).getRects().size());
        assertEquals(1, ((GraphObj) Canvas.field(p, TopPanel15.class, "graph_chart_obj")).getChartObj().size());
        assertFalse(Canvas.graph(p).get_list_polygon_sommet().isEmpty());

        p.effacer_tout();
        // An empty drawing is expected to save as nine lines of 0. The separator is swapped
        // because PrintWriter ends lines with the platform's separator.
        assertEquals("0\n0\n0\n0\n0\n0\n0\n0\n0\n".replace("\n", System.lineSeparator()), Canvas.saved(p));
        assertTrue(Canvas.graph(p).get_list_polygon_sommet().isEmpty());
    }

    @Test
    public void exportWritesTheImageInTheFormatOfItsExtension() throws Exception {
        // The folder is created only if it is missing and removed only if this test created it.
        File folder = new File("d:");
        boolean made = folder.mkdir();
        try {
            TopPanel15 p = new TopPanel15();
            p.setSize(300, 200);
            for (String extension : new String[] { "png", "jpeg" }) {
                File image = new File("d:/zzz." + extension);
                // Each export is expected to write to d:/zzz with that extension. The reader's
                // format name shows that the bytes really are in that format, not just the file
                // name.
                p.export_image(extension);
                ImageInputStream in = ImageIO.createImageInputStream(image);
                ImageReader reader = ImageIO.getImageReaders(in).next();
                assertEquals(extension, reader.getFormatName().toLowerCase());
                in.close();
                image.delete();
            }
        } finally {
            if (made) {
                folder.delete();
            }
        }
    }

    @Test
    public void printDrawsTheCanvasOnOnePage() throws Exception {
        TopPanel15 p = new TopPanel15();
        p.setSize(300, 200);
        BufferedImage page = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        assertEquals(Printable.PAGE_EXISTS, p.print(page.createGraphics(), new PageFormat(), 0));
        // The default PageFormat has a one-inch margin of 72 points, so the pixel checked is 15,
        // 15 inside the canvas as printed.
        assertEquals(Color.orange.getRGB(), page.getRGB(15 + 72, 15 + 72));
        // Only page 0 exists.
        assertEquals(Printable.NO_SUCH_PAGE, p.print(page.createGraphics(), new PageFormat(), 1));
    }
}
