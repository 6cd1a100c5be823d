/*
 * Drives a Swing text-analysis window end to end through a Gui helper. Before each test, two input
 * files go in a temporary folder, a Display opens, both files are added through the Inputs panel's
 * Add dialog, and the output folder is typed in. Tests then set panel fields by name, press
 * buttons and check the written files or the dialog text from Gui.message. After each test every
 * window is disposed, so no dialog carries into the next test.
 */
package Zipf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GCD.Gui;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipfTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Display d;
	InputPanel p;
	File out, text, second;

	@Before
	public void open() throws Exception {
		out = tmp.newFolder("out");
		text = Gui.write(new File(tmp.getRoot(), "text.txt"), "a b a\nc a b\n");
		second = Gui.write(new File(tmp.getRoot(), "second.txt"), "x y x\n");
		Gui.onEdt(() -> d = new Display(new Color(140, 155, 216), new Color(15, 10, 75), "Zipf 1.0"));
		p = Gui.field(d, "Inputs");
		Gui.click(p, "Add");
		Gui.choose(text, second);
		// A typed folder without a trailing separator.
		set("outDir", out.getPath());
	}

	@After
	public void close() {
		for (Window w : Window.getWindows()) w.dispose();
	}

	/**
	 * Runs on the event thread; any field that is not a text field is cast to a checkbox, which is
	 * checked only when the value is "true", ignoring case.
	 */
	void set(String field, String value) {
		Gui.onEdt(() -> {
			Object o = Gui.field(p, field);
			if (o instanceof JTextField) ((JTextField) o).setText(value);
			else ((JCheckBox) o).setSelected(Boolean.valueOf(value));
		});
	}

	/**
	 * Requires the completion message, so a test fails here, before reading any output, if
	 * processing did not complete.
	 */
	void process() {
		Gui.click(d, "Process Def");
		assertEquals("Processing of all files completed.", Gui.message());
	}

	/** The matrix written as "row index, values" lines. */
	static double[][] matrix(File f) {
		// Each line holds a row index and then tab-separated values; the index must match the line
		// position and is dropped, so "1\t3\t0" becomes row {3, 0}.
		String[] lines = Gui.read(f).split("\n");
		double[][] m = new double[lines.length][];
		for (int i = 0; i < lines.length; i++) {
			String[] v = lines[i].split("\t");
			assertEquals(String.valueOf(i), v[0]);
			m[i] = new double[v.length - 1];
			for (int j = 1; j < v.length; j++) m[i][j - 1] = Double.valueOf(v[j]);
		}
		return m;
	}

	@Test
	public void zipfRankOrderAndRunTimes() {
		set("prZipf", "true");
		set("cTime", "true");
		process();
		// Terms are ranked by falling frequency: a three times, b twice, c once.
		assertEquals("Rank\tFrequency\tTerms\n1\t3\ta\n2\t2\tb\n3\t1\tc\n", Gui.read(new File(out, "text.zipf")));
		assertEquals("Rank\tFrequency\tTerms\n1\t2\tx\n2\t1\ty\n", Gui.read(new File(out, "second.zipf")));
		String[] time = Gui.read(new File(out, "zipf_run.time")).split("\n");
		assertEquals(3, time.length);
		assertEquals(8, time[1].split("\t").length);
		// Only the typed folder matches, so output went into it and not into a new sibling folder
		// whose name begins with "out".
		assertEquals(1, tmp.getRoot().list((dir, n) -> n.startsWith("out")).length);
	}

	@Test
	public void coOccurrenceMatrices() {
		set("prCooc", "true");
		set("Window", "2");
		set("Slide", "1");
		set("caseSense", "false");
		// No-break spaces separate words too.
		Gui.write(text, "a B\u00A0a\nc A\u202Fb\n");
		process();
		// With case folding, B and A count as b and a, giving a 3, b 2, c 1, indexed in order of
		// first appearance.
		assertEquals("0\ta\t3\n1\tb\t2\n2\tc\t1\n", Gui.read(new File(out, "text.words")));
		// Windows: a b, b a, a c, c a, a b.
		double[][] expected = {{0, 3, 2}, {3, 0, 0}, {2, 0, 0}};
		// Both the binary and the relative matrix must hold these counts: a with b three times, a
		// with c twice.
		for (String m : new String[] {"text.bin.cooc", "text.rel.cooc"})
			for (int i = 0; i < 3; i++) for (int j = 0; j < 3; j++) assertEquals(expected[i][j], matrix(new File(out, m))[i][j], 0);
	}

	@Test
	public void coordinatesFromCoOccurrence() {
		set("prCoord", "true");
		set("Window", "3");
		set("Slide", "1");
		// Relative distances 1 between "to" and "or" and between "be" and "not": eigenvalues of
		// equal size and opposite sign.
		Gui.write(text, "to be or not to be\n");
		process();
		for (String f : new String[] {"text.bin.crd", "text.rel.crd"}) {
			double[][] c = matrix(new File(out, f));
			assertEquals(4, c.length);
			for (double[] r : c) for (double v : r) assertTrue(Double.isFinite(v));
		}
		assertArrayEquals(new double[] {0.5, 0.5, 0, -0.5}, matrix(new File(out, "text.rel.evl"))[0], 1e-6);
	}

	/** Opens the selected file's Configure window, changes it and applies. */
	ConfigureWindow configure(File f, String[][] fields) {
		// The list holds absolute paths, so selection must use the same form.
		Gui.onEdt(() -> ((JList) Gui.field(p, "FList")).setSelectedValue(f.getAbsolutePath(), false));
		Gui.click(p, "Configure");
		ConfigureWindow cw = Gui.find(ConfigureWindow.class);
		Gui.onEdt(() -> { for (String[] kv : fields) ((JTextField) Gui.field(cw, kv[0])).setText(kv[1]); });
		Gui.click(cw, "Apply");
		// An empty task on the event thread waits until events queued by Apply have been handled.
		Gui.onEdt(() -> { });
		return cw;
	}

	@Test
	public void listsApplyAndDefinitionsRoundTrip() {
		Gui.write(text, "A, b! a\nC a b\n");
		String[][] lists = {{"ExWords", Gui.write(new File(tmp.getRoot(), "w.exc"), "c\n").getPath()},
				{"ExChars", Gui.write(new File(tmp.getRoot(), "c.exc"), ",\n").getPath()},
				{"RepChars", Gui.write(new File(tmp.getRoot(), "c.rep"), "!\t \n").getPath()},
				{"RepWords", Gui.write(new File(tmp.getRoot(), "w.rep"), "b\tbee\n").getPath()}};
		configure(text, lists);
		// Re-opening keeps the applied list of every language.
		configure(text, new String[0][]);
		set("prZipf", "true");
		set("caseSense", "false");
		File def = new File(tmp.getRoot(), "z.def");
		Gui.click(d, "Save Def");
		Gui.choose(def);
		assertEquals(def + " save successful!", Gui.message());
		Gui.click(d, "Clear Def");
		Gui.click(d, "Load Def");
		Gui.choose(def);
		// A second load is cancelled and must leave the loaded definition in place.
		Gui.click(d, "Load Def");
		Gui.cancel();
		Gui.onEdt(() -> { });
		Hashtable<String, ConfigFile> files = Gui.field(p, "FileConfigurations");
		// The two files added during setup survive the save, clear and load round trip.
		assertEquals(2, files.size());
		assertEquals(lists[3][1], files.get(text.getAbsolutePath()).getReplaceWords());
		assertEquals(out.getPath(), ((JTextField) Gui.field(p, "outDir")).getText());
		process();
		assertEquals("Rank\tFrequency\tTerms\n1\t3\ta\n2\t2\tbee\n", Gui.read(new File(out, "text.zipf")));
		// A Filename line without a value is an invalid entry.
		Gui.click(d, "Load Def");
		Gui.choose(Gui.write(def, "Filename\n"));
		assertTrue(Gui.message().startsWith("The application detected an invalid Definition Entry"));
	}

	@Test
	public void windowBelowTwoIsRefused() {
		set("prCooc", "true");
		set("Window", "1");
		// A window of 1 gives an error message instead of running, and the display stays open.
		Gui.click(d, "Process Def");
		assertTrue(Gui.message().startsWith("Invalid Window."));
		assertTrue(d.isVisible());
	}
}
