package Zipf;

import GCD.RawMatrix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * <b>File Purpose:</b> The ConfigFile object stores information about a given config file: its filename, output file,
 * exclusion and replacement lists, and the languages (unicode blocks) detected and selected for it.
 */
public class ConfigFile {
	//Global Variables
	
	/**
	 * Number of supported languages. 
	 */
	public static int LANGS = 125;
	
	/**
	 * Filename of the config file associated with this instantiation of ConfigFile.
	 */
	private String Filename = "";
	
	/**
	 * A list of words to exclude when parsing the associated file. 
	 */
	private String ExWords = "";
	
	/**
	 * A list of characters to exclude when parsing the associated file. 
	 */
	private String ExChars = "";
	
	/**
	 * A list of characters to replace when parsing the associated file.
	 */
	private String RepChars = "";
	
	/**
	 * A list of words to replace when parsing the associated file.
	 */
	private String RepWords = "";
	
	/**
	 * Contents of the file associated with this ConfigFile.
	 */
	private String FileContents = "";
	
	/**
	 * String representation of the output file without an extension.
	 */
	private String OutputFile = "";
	
	/**
	 * Total number of words in this file.
	 */
	private long TotalWords = 0;
	
	/**
	 * Hashtable of all of the languages, based on unicode block name. This may include languages that do not exist in the config 
	 * file.
	 */
	private Hashtable<String, Language> Languages = new Hashtable<String, Language>();
	
	/**
	 * Hashtable of all of the words in the config file, keys are words represented as Strings, values are FileWord objects.
	 */
	private Hashtable<String, FileWord> WordList = new Hashtable<String, FileWord>();
	
	/**
	 * Hashtable of time statistics, keys represent the step name and values the time that step took.
	 */
	private Hashtable<String, Long> TimeStats = new Hashtable<String, Long>();
	
	/**
	 * Boolean value determining if we need to ignore illegal characters in identifying languages. Defaults to false.
	 */
	private boolean IgnoreIllegals = false;
	
	/**
	 * Constructor for class, only initializes the language table. 
	 */
	public ConfigFile(){
		// Every lookup in this class depends on the table that _initLang fills, so every
		// constructor has to call it.
		_initLang();
	}
	
	/**
	 * Constructor for class, sets filename to fp. 
	 * @param fp String, filename of config file associated with this class.
	 */
	public ConfigFile(String fp){
		Filename = fp;
		_initLang();
	}
	
	/**
	 * Constructor for class, creates a new instance of this class using fp for the filename and using fn as the outputfile.
	 * @param fp String, filename of config file associated with this class.
	 * @param fn String, filename whose last extension is stripped to form the output file name.
	 */
	public ConfigFile(String fp, String fn){
		// The output name is derived from fn, not from fp, so the two can differ.
		Filename = fp;
		
		//Determine how the file was split.
		String sp[] = fn.split("\\.");
		// split takes a regex, so the dot is escaped; an unescaped "." would match every
		// character. Everything before the last dot is kept together with a trailing dot, so an
		// extension can be appended directly. For example, "corpus.txt" gives "corpus.", "a.b.txt"
		// gives "a.b.", and "notes" gives "notes.".
		if(sp.length != 1){
			for(int i = 0; i < sp.length - 1; i++)
				OutputFile += sp[i] + ".";
		}else{ OutputFile = fn + "."; }
		
		_initLang();
	}
	
	/**
	 * Returns the filename of the config file associated with this class. 
	 * @return String, filename
	 */
	public String getName(){ return Filename; }
	
	/**
	 * Returns the filename of the config file associated with this class.
	 * @return String, filename
	 */
	public String getFilename(){ return Filename; }
	
	/**
	 * Returns the list of words to exclude when parsing associated file as a String.
	 * @return String, list of words to exclude when parsing associated file.
	 */
	public String getExcludeWords(){ return ExWords; }
	
	/**
	 * Returns the list of characters to exclude when parsing the associated file as a String.
	 * @return String, list of characters to exclude when parsing associated file.
	 */
	public String getExcludeCharacters(){ return ExChars; }
	
	/**
	 * Returns the list of characters to replace when parsing the associated file as a String.
	 * @return String, list of characters to replace when parsing associated file.
	 */
	public String getReplaceCharacters(){ return RepChars; }
	
	/**
	 * Returns the list of words to replace when parsing the associated file as a String.
	 * @return String, list of words to replace when parsing associated file.
	 */
	public String getReplaceWords(){ return RepWords; }
	
	/**
	 * Returns the time stats hash for this file.
	 * @return Hashtable<String, Long>, hashtable of all time statistics for the associated file with keys that represent the
	 * step in the processing step and values that represent the time the overall operation took.
	 */
	public Hashtable<String, Long> getTimes(){ return TimeStats; }
	
	/**
	 * Returns the list of all languages supported by the program.
	 * @return String[], list of languages supported by the program, ordered alphabetically.
	 */
	public String[] getLanguageList(){ 
		// The keys are copied and sorted because Hashtable key order is unspecified, and this
		// gives callers a stable alphabetical list.
		ArrayList<String> keyList = new ArrayList<String>(Languages.keySet());
		Collections.sort(keyList);
		
		String[] r = new String[keyList.size()];
		// The array passed to toArray is already the right size, so toArray fills it in place.
		keyList.toArray(r); //Copy into r.
		return r;
	}
	
	/**
	 * Constructs a list of all languages that are selected for the associated file.
	 * @return String[], list of all selected languages.
	 */
	public String[] getSelectedList(){
		String r[] = new String[LANGS];
		int cnt = 0;
		
		// Hashtable enumeration order is unspecified, so unlike getLanguageList this result is not
		// sorted.
		Enumeration<String> k = Languages.keys();
		while(k.hasMoreElements()){
			Language l = Languages.get(k.nextElement());		
			if(l.getSelected()){ r[cnt] = l.getName(); cnt++; }
		}
		
		//If the number of selected is the size of the languages, just return the original array.
		//Otherwise, make it smaller so we don't have empty entries
		if(cnt != LANGS){
			String x[] = new String[cnt];
			for(int i = 0; i < cnt; i++) x[i] = r[i];
			return x;
		}else return r;
	}
	
	/**
	 * Returns a list of all the config file's definitions, one "File-[ID]-[Key]\t[Value]" line each.
	 * 
	 * @param ID, integer representing the number of this file, used in the key of each definition.
	 * @return String[], list of all defintions for this file
	 */
	public String[] getDefs(int ID){
		// Up to six language-independent lines come before the Lang lines.
		String defs[] = new String[LANGS+7];
		int cnt = 0;
		
		//Language independent defintions
		 defs[cnt] = "File-" + ID + "-Filename\t" + Filename; cnt++;
		 if(!OutputFile.equals("")){ defs[cnt] = "File-" + ID + "-OutputFile\t" + OutputFile; cnt++; }
		 if(!ExWords.equals("")){ defs[cnt] = "File-" + ID + "-ExWords\t" + ExWords; cnt++; }
		 if(!ExChars.equals("")){ defs[cnt] = "File-" + ID + "-ExChars\t" + ExChars; cnt++; }
		 if(!RepChars.equals("")){ defs[cnt] = "File-" + ID + "-RepChars\t" + RepChars; cnt++; }
		 if(!RepWords.equals("")){ defs[cnt] = "File-" + ID + "-RepWords\t" + RepWords; cnt++; }
		 
		//Language Dependent definitions
		Enumeration<String> k = Languages.keys();
		while(k.hasMoreElements()){
			Language l = Languages.get(k.nextElement());		
			// One Lang line is written per selected language, in Hashtable enumeration order,
			// which is not sorted.
			if(l.getSelected()){ defs[cnt] = "File-" + ID + "-Lang\t" + l.getName(); cnt++; }
		}
		
		// The result is trimmed to the lines actually written, so it never holds null entries.
		String r[] = new String[cnt];
		for(int i = 0; i < cnt; i++) r[i] = defs[i];
		
		return r;
	}
	
	/**
	 * Sets ignore illegal characters to iic, ignoring all illegal characters in language identification
	 * if true.
	 * @param iic boolean, determines if we are ignoring illegal characters. 
	 */	
	public void setIgnoreIllegalCharacters(boolean iic){ IgnoreIllegals = iic; }
	
	/**
	 * Sets the OutputFile of this ConfigFile object.
	 * @param of, String to represent the new output file.
	 */
	public void setOutputFile(String of){ OutputFile = of; }
	
	/**
	 * Sets the filename associated with this object to fp.
	 * @param fp, new filename
	 */
	public void setFilename(String fp){ Filename = fp; } 
	
	/**
	 * Sets the list of words to exclude to those supplied as a String.
	 * @param ex String, list of words to exclude for this object
	 */
	public void setExcludeWords(String ex){ ExWords = ex; }
	
	/**
	 * Sets the list of characters to exclude to those supplied as a String.
	 * @param ex, String, list of characters to exclude for this object
	 */
	public void setExcludeCharacters(String ex){ ExChars = ex; }
	
	/**
	 * Sets the list of characters to replace to those supplied as a String.
	 * @param rep, String, list of characters to replace for this object
	 */
	public void setReplaceCharacters(String rep){ RepChars = rep; }
	
	/**
	 * Sets the list of words to replace to those supplied as a String.
	 * @param rep, String, list of words to replace for this object
	 */
	public void setReplaceWords(String rep){ RepWords = rep; }
	
	/**
	 * Sets the list of selected languages as those represented in the String[] list. Any
	 * languages not contained in this list have their selected value set to false.
	 * @param list, String[], list of languages to select.
	 */
	public void setSelected(String list[]){
		//Clear all languages in the current file
		clearSelected();
		// An empty list leaves nothing selected. A null list throws at list.length, after the
		// selections have already been cleared.
		if(list.length == 0) return;
		
		for(int i = 0; i < list.length; i++){
			// Every name must be a key of Languages, as returned by getLanguageList. An unknown
			// name makes get return null, and setSelected then throws a NullPointerException,
			// leaving the earlier names of the list selected.
			Language l = Languages.get(list[i]);			
			l.setSelected(true);
		}
	}
	
	/**
	 * Returns value of the IgnoreIllegals variable.
	 * @return boolean, IgnoreIllegals.
	 */
	public boolean IgnoreIllegals(){ return IgnoreIllegals; }
	
	/**
	 * Checks if this object supports the language lang. If so, return true and (at the same time)
	 * set that language to be selected.
	 * @param lang, String of language to check
	 * @return boolean, true if supported, false if not. 
	 */
	public boolean selectLanguage(String lang){
		Language l;
		// Hashtable.get throws NullPointerException for a null key, and this catch turns that case
		// into false.
		try{ l = Languages.get(lang); }catch(Exception e){ return false; }
		// A name that is not a registered block name is reported as unsupported and changes
		// nothing.
		if(l == null) return false;
		
		l.setSelected(true);
		return true;	
	}
	
	/**
	 * Clears all selected languages from this object. If this method is executed, all languages will have
	 * selected set to false.
	 */
	public void clearSelected(){
		// Only selection is cleared. Exists flags and character counts are kept.
		Enumeration<String> k = Languages.keys();
		
		while(k.hasMoreElements()){
			Language l = Languages.get(k.nextElement());		
			l.setSelected(false);
		}
	}
	
	/**
	 * Identifies all the languages that exist in this particular input file. Once this method is run, the selected
	 * and exists values for the languages will be correctly set. However, in order to do this, it reads the entire input file.
	 * @param cw ConfigureWindow, parent of the error dialog shown on failure.
	 */
	public void idLanguages(ConfigureWindow cw){
		BufferedReader in = null;
		String line = "";
		Enumeration<String> k;
		
		// The key enumeration is taken once here and used only for the reset loop in step (1).
		k = Languages.keys();
		
		try{
			//(1) Begin processing the contents of the file, and set all languages to exists false
			in = new BufferedReader(new InputStreamReader(new FileInputStream(Filename), "UTF8"));
			// Only exists and selected are reset here, not the character counts, so each call adds
			// to whatever counts addCharCount has already recorded.
			while(k.hasMoreElements()){
				Language l = Languages.get(k.nextElement());		
				l.setExists(false);
				l.setSelected(false);
			}
			
			//(2) Gets current line, language identify this line by parsing it character by character
			line = in.readLine();
			// readLine strips the line terminators, so newline characters are never counted toward
			// any block.
			while(line != null){			
				char ca[] = line.toCharArray();
				for(int i = 0; i < ca.length; i++){
					
					//Do language detection here
					Character.UnicodeBlock x = Character.UnicodeBlock.of( ca[i] );
					// With IgnoreIllegals false, the first character whose block is not a key in
					// Languages aborts the whole scan. Flags already set for earlier characters
					// stay set. The exception only carries the message to the catch below.
					// An unassigned code point has no block (null), which no key matches.
					if(!Languages.containsKey(String.valueOf(x)) && !IgnoreIllegals){ 
						throw new ArithmeticException("Unknown Character (" + ca[i] + ") of set " + x + ".");
					}
					// When IgnoreIllegals is true, characters of unregistered blocks are skipped
					// without any count or flag.
					if(Languages.containsKey(String.valueOf(x))){
						Language l = Languages.get(x.toString());
						l.setExists(true);
						l.addCharCount(1);
						// Every block seen in the file becomes selected, because step (1) cleared
						// all selections before the scan. Any earlier setSelected choice is lost.
						l.setSelected(true);
					}
				}
				
				//Update line again.
				line = in.readLine();
			}
			
			//Close the file at this stage.
			in.close();

		}catch(Exception e){ 
			try{ if(in != null) in.close(); }catch(Exception c){ }
			// Every failure ends here, whether it is opening, decoding or an unknown character.
			// The method then returns normally, so a caller cannot tell from the return value that
			// detection stopped early.
			JOptionPane.showMessageDialog(cw, "Invalid File Contents:\n\nAn error occurred during language detection of file\n" + 
				Filename + "\n\nThis is likely due to an invalid file format or character set.\n\n" + "Terminating process.", 
				"Language Detection Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Processes the associated file: reads it as UTF-8, drops the excluded characters and applies the character
	 * replacements, keeps only characters of the selected languages (all when none is selected), splits the rest
	 * into words, folds case unless caseSense, drops the excluded words and applies the word replacements. Then
	 * writes, into outDir, the Zipf rank order (OutputFile + "zipf"), the word list (OutputFile + "words") with
	 * the binary and relative co-occurrence matrices (OutputFile + "bin.cooc" / "rel.cooc"), and the coordinates
	 * and eigenvalues from those matrices (OutputFile + "bin.crd" / "rel.crd", "bin.evl" / "rel.evl").
	 * List files hold one word or character per line (exclude) or "from TAB to" per line (replace).
	 * 
	 * @param cTime Boolean, determines if we are calculating/displaying time statistics
	 * @param caseSense Boolean, determines if words are case sensitive
	 * @param cooc Boolean, determines if we are running a co-occurrence report
	 * @param zipf Boolean, determines if we are running a Zipf's Law report
	 * @param coord Boolean, determines if we are computing coordinates
	 * @param window Integer, determines the size of the window for co-occurrence
	 * @param slide Integer, determines the size of the slide for co-occurrence
	 * @param outDir, String of output directory name
	 * @param iter Integer, determines the number of iterations run
	 * @param tol Double, determines the tolerance error for the dimension check
	 * @throws IOException
	 */
	public void processFile(Boolean cTime, Boolean caseSense, Boolean cooc, Boolean zipf, Boolean coord, Integer window,
			Integer slide, String outDir, Integer iter, Double tol) throws IOException{
		long start = System.currentTimeMillis(), t = start;
		TimeStats.clear();
		WordList.clear();
		TotalWords = 0;
		
		//Initialization: the list files and the selected languages.
		ArrayList<String[]> exWords = readList(ExWords), exChars = readList(ExChars);
		ArrayList<String[]> repChars = readList(RepChars), repWords = readList(RepWords);
		Hashtable<String, String> wordRep = new Hashtable<String, String>();
		for(String[] r : repWords) wordRep.put(caseSense ? r[0] : r[0].toLowerCase(), r.length > 1 ? r[1] : "");
		Hashtable<String, Boolean> wordEx = new Hashtable<String, Boolean>();
		for(String[] r : exWords) wordEx.put(caseSense ? r[0] : r[0].toLowerCase(), true);
		String[] sel = getSelectedList();
		Hashtable<String, Boolean> langs = new Hashtable<String, Boolean>();
		for(String l : (sel.length == 0 ? getLanguageList() : sel)) langs.put(l, true);
		if(cTime){ TimeStats.put("Initialization", System.currentTimeMillis() - t); t = System.currentTimeMillis(); }
		
		//File read and character cleansing: other languages' characters separate words.
		StringBuilder text = new StringBuilder();
		try{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(Filename), "UTF8"));
			for(String line = in.readLine(); line != null; line = in.readLine()) text.append(line).append("\n");
			in.close();
		}catch(Exception e){ throw new IOException("Could not read input file \n" + Filename + "."); }
		FileContents = text.toString();
		for(String[] r : exChars) FileContents = FileContents.replace(r[0], "");
		for(String[] r : repChars) FileContents = FileContents.replace(r[0], r.length > 1 ? r[1] : "");
		char ca[] = FileContents.toCharArray();
		for(int i = 0; i < ca.length; i++){
			Character.UnicodeBlock b = Character.UnicodeBlock.of(ca[i]);
			if(Character.isWhitespace(ca[i]) || Character.isSpaceChar(ca[i]) || b == null || !langs.containsKey(b.toString())) ca[i] = ' ';
		}
		FileContents = new String(ca);
		if(cTime){ TimeStats.put("File Read and Character Cleansing", System.currentTimeMillis() - t); t = System.currentTimeMillis(); }
		
		//Word cleansing and counting; IDs follow first appearance.
		ArrayList<FileWord> words = new ArrayList<FileWord>();
		for(String w : FileContents.trim().split(" +")){
			if(!caseSense) w = w.toLowerCase();
			if(w.equals("") || wordEx.containsKey(w)) continue;
			if(wordRep.containsKey(w)) w = wordRep.get(w);
			if(w.equals("")) continue;
			if(!WordList.containsKey(w)) WordList.put(w, new FileWord(WordList.size(), w));
			WordList.get(w).add(1);
			words.add(WordList.get(w));
			TotalWords++;
		}
		if(cTime){ TimeStats.put("Word Cleansing", System.currentTimeMillis() - t); t = System.currentTimeMillis(); }
		
		//Zipf rank order: one rank per frequency, highest first, its terms in alphabetical order.
		if(zipf){
			Hashtable<Long, RankItem> ranks = new Hashtable<Long, RankItem>();
			ArrayList<String> sorted = new ArrayList<String>(WordList.keySet());
			Collections.sort(sorted);
			for(String w : sorted){
				long c = WordList.get(w).getCount();
				if(ranks.containsKey(c)) ranks.get(c).addTerm(w); else ranks.put(c, new RankItem(w));
			}
			ArrayList<Long> counts = new ArrayList<Long>(ranks.keySet());
			Collections.sort(counts, Collections.reverseOrder());
			BufferedWriter out = openOutput(outDir, "zipf");
			out.write("Rank\tFrequency\tTerms\n");
			for(int r = 0; r < counts.size(); r++){
				out.write((r + 1) + "\t" + counts.get(r));
				for(String w : ranks.get(counts.get(r)).getTerms()){ out.write("\t" + w); WordList.get(w).setRank(r + 1); }
				out.write("\n");
			}
			out.close();
			if(cTime){ TimeStats.put("Zipf Rank Orders", System.currentTimeMillis() - t); t = System.currentTimeMillis(); }
		}
		
		//Co-occurrence: a window of window words moves by slide words. The binary matrix counts the windows that
		//hold both words; the relative one adds 1/d for every pair of positions d words apart in a window.
		if(cooc || coord){
			int n = WordList.size();
			double bin[][] = new double[n][n], rel[][] = new double[n][n];
			for(int s = 0; s == 0 || s + window <= words.size(); s += Math.max(1, slide)){
				boolean seen[][] = new boolean[n][n];
				for(int p = s; p < s + window && p < words.size(); p++){
					for(int q = p + 1; q < s + window && q < words.size(); q++){
						int i = (int)words.get(p).getID(), j = (int)words.get(q).getID();
						rel[i][j] += 1.0 / (q - p);
						if(i != j) rel[j][i] += 1.0 / (q - p);
						if(!seen[i][j]){ seen[i][j] = seen[j][i] = true; bin[i][j]++; if(i != j) bin[j][i]++; }
					}
				}
			}
			BufferedWriter out = openOutput(outDir, "words");
			for(FileWord w : sortedByID()) out.write(w.getID() + "\t" + w.getName() + "\t" + w.getCount() + "\n");
			out.close();
			if(cooc){
				outputMatrix(bin, WordList, outDir, "bin.cooc");
				outputMatrix(rel, WordList, outDir, "rel.cooc");
			}
			if(cTime){ TimeStats.put("Co-occurrence Processing", System.currentTimeMillis() - t); t = System.currentTimeMillis(); }
			
			//Coordinates: each matrix is turned into distances (the strongest co-occurrence nearest) first.
			if(coord){
				String ext[] = {"bin", "rel"};
				double mx[][][] = {bin, rel};
				for(int k = 0; k < 2; k++){
					double max = 0;
					for(double[] row : mx[k]) for(double v : row) max = Math.max(max, v);
					RawMatrix m = new RawMatrix(mx[k], n, n);
					m.toDistanceMatrix(max);
					for(int i = 0; i < n; i++) mx[k][i][i] = 0;
					double crd[][];
					try{ crd = m.toCoordinates(tol, iter); }catch(ArithmeticException e){ throw new IOException("Coordinate processing of " + Filename + " failed: " + e.getMessage()); }
					outputMatrix(crd, WordList, outDir, ext[k] + ".crd");
					outputMatrix(new double[][]{ m.getEigenValues() }, WordList, outDir, ext[k] + ".evl");
				}
				if(cTime) TimeStats.put("Coordinate Processing", System.currentTimeMillis() - t);
			}
		}
		if(cTime) TimeStats.put("Processing Whole", System.currentTimeMillis() - start);
	}
	
	/**
	 * Returns the words of WordList in ID order.
	 */
	private ArrayList<FileWord> sortedByID(){
		FileWord r[] = new FileWord[WordList.size()];
		for(FileWord w : WordList.values()) r[(int)w.getID()] = w;
		return new ArrayList<FileWord>(Arrays.asList(r));
	}
	
	/**
	 * Reads a list file as tab separated fields per line; an empty name gives an empty list.
	 */
	private ArrayList<String[]> readList(String file) throws IOException{
		ArrayList<String[]> r = new ArrayList<String[]>();
		if(file.equals("")) return r;
		try{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
			for(String line = in.readLine(); line != null; line = in.readLine()) if(!line.equals("")) r.add(line.split("\t"));
			in.close();
		}catch(Exception e){ throw new IOException("Could not read list file \n" + file + "."); }
		return r;
	}
	
	/**
	 * Opens outDir + OutputFile + ext for UTF-8 output.
	 */
	private BufferedWriter openOutput(String outDir, String ext) throws IOException{
		try{ return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outDir + OutputFile + ext), "UTF8")); }
		catch(Exception e){ throw new IOException("Could not create output file \n" + outDir + OutputFile + ext + "."); }
	}
	
	/**
	 * Outputs a matrix to the file outDir + OutputFile + ext. Each row is written on its own line as the row index
	 * followed by the tab separated values of that row.
	 * 
	 * @param Matrix double[][], matrix to output
	 * @param WList Hashtable, word list associated with this matrix
	 * @param outDir, String of output directory
	 * @param ext, extension of the matrix file.
	 * @throws IOException if the file cannot be created or written
	 */
	private void outputMatrix(double[][] Matrix, Hashtable WList, String outDir, String ext) throws IOException{
		BufferedWriter out;
		// The path is plain concatenation, so outDir must end with a separator. When OutputFile
		// came from the two-argument constructor it already ends in ".", so ext should carry no
		// leading dot. For example, "out/" + "corpus." + "mat" gives "out/corpus.mat".
		String mFile = outDir + OutputFile + ext;
		
		try{
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mFile), "UTF8"));
			
			//Run until i is too long
			for(int i = 0; i < Matrix.length; i++){
				
				//First output i
				out.write(String.valueOf(i));
				for(int j = 0; j < Matrix[i].length; j++){
					out.write("\t" + Matrix[i][j]);
				}
				// Rows end with "\n" on every platform, not the platform line separator.
				out.write("\n");
			}
			
			out.close();
		}catch(Exception e){ throw new IOException("Could not create output file \n" + mFile + ".");}
	}
	
	/**
	 * Initializes the list of all languages. After this method runs, the languages hash table will maintain a list of
	 * all supported Language objects, keyed by UnicodeBlock name.
	 */
	private void _initLang(){
		// Keys are UnicodeBlock.toString() values, the same form idLanguages builds with
		// UnicodeBlock.of(c).toString(). Keys and lookups must keep that form or no character will
		// match. Any block not listed here counts as illegal during detection. Calling this again
		// would replace every Language object and discard its state.
		Languages.put(Character.UnicodeBlock.AEGEAN_NUMBERS.toString(), new Language(Character.UnicodeBlock.AEGEAN_NUMBERS));
		Languages.put(Character.UnicodeBlock.ALPHABETIC_PRESENTATION_FORMS.toString(), new Language(Character.UnicodeBlock.ALPHABETIC_PRESENTATION_FORMS));
		Languages.put(Character.UnicodeBlock.ARABIC.toString(), new Language(Character.UnicodeBlock.ARABIC));
		Languages.put(Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A.toString(), new Language(Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A));
		Languages.put(Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B.toString(), new Language(Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B));
		Languages.put(Character.UnicodeBlock.ARMENIAN.toString(), new Language(Character.UnicodeBlock.ARMENIAN));
		Languages.put(Character.UnicodeBlock.ARROWS.toString(), new Language(Character.UnicodeBlock.ARROWS));
		Languages.put(Character.UnicodeBlock.BASIC_LATIN.toString(), new Language(Character.UnicodeBlock.BASIC_LATIN));
		Languages.put(Character.UnicodeBlock.BENGALI.toString(), new Language(Character.UnicodeBlock.BENGALI));
		Languages.put(Character.UnicodeBlock.BLOCK_ELEMENTS.toString(), new Language(Character.UnicodeBlock.BLOCK_ELEMENTS));
		Languages.put(Character.UnicodeBlock.BOPOMOFO.toString(), new Language(Character.UnicodeBlock.BOPOMOFO));
		Languages.put(Character.UnicodeBlock.BOPOMOFO_EXTENDED.toString(), new Language(Character.UnicodeBlock.BOPOMOFO_EXTENDED));
		Languages.put(Character.UnicodeBlock.BOX_DRAWING.toString(), new Language(Character.UnicodeBlock.BOX_DRAWING));
		Languages.put(Character.UnicodeBlock.BRAILLE_PATTERNS.toString(), new Language(Character.UnicodeBlock.BRAILLE_PATTERNS));
		Languages.put(Character.UnicodeBlock.BUHID.toString(), new Language(Character.UnicodeBlock.BUHID));
		Languages.put(Character.UnicodeBlock.BYZANTINE_MUSICAL_SYMBOLS.toString(), new Language(Character.UnicodeBlock.BYZANTINE_MUSICAL_SYMBOLS));
		Languages.put(Character.UnicodeBlock.CHEROKEE.toString(), new Language(Character.UnicodeBlock.CHEROKEE));
		Languages.put(Character.UnicodeBlock.CJK_COMPATIBILITY.toString(), new Language(Character.UnicodeBlock.CJK_COMPATIBILITY));
		Languages.put(Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS.toString(), new Language(Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS));
		Languages.put(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS.toString(), new Language(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS));
		Languages.put(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT.toString(), new Language(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT));
		Languages.put(Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT.toString(), new Language(Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT));
		Languages.put(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION.toString(), new Language(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION));
		Languages.put(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.toString(), new Language(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS));	
		Languages.put(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A.toString(), new Language(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A));
		Languages.put(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B.toString(), new Language(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B));
		Languages.put(Character.UnicodeBlock.COMBINING_DIACRITICAL_MARKS.toString(), new Language(Character.UnicodeBlock.COMBINING_DIACRITICAL_MARKS));
		Languages.put(Character.UnicodeBlock.COMBINING_HALF_MARKS.toString(), new Language(Character.UnicodeBlock.COMBINING_HALF_MARKS));
		Languages.put(Character.UnicodeBlock.COMBINING_MARKS_FOR_SYMBOLS.toString(), new Language(Character.UnicodeBlock.COMBINING_MARKS_FOR_SYMBOLS));
		Languages.put(Character.UnicodeBlock.CONTROL_PICTURES.toString(), new Language(Character.UnicodeBlock.CONTROL_PICTURES));
		Languages.put(Character.UnicodeBlock.CURRENCY_SYMBOLS.toString(), new Language(Character.UnicodeBlock.CURRENCY_SYMBOLS));
		Languages.put(Character.UnicodeBlock.CYPRIOT_SYLLABARY.toString(), new Language(Character.UnicodeBlock.CYPRIOT_SYLLABARY));
		Languages.put(Character.UnicodeBlock.CYRILLIC.toString(), new Language(Character.UnicodeBlock.CYRILLIC));
		Languages.put(Character.UnicodeBlock.CYRILLIC_SUPPLEMENTARY.toString(), new Language(Character.UnicodeBlock.CYRILLIC_SUPPLEMENTARY));
		Languages.put(Character.UnicodeBlock.DESERET.toString(), new Language(Character.UnicodeBlock.DESERET));
		Languages.put(Character.UnicodeBlock.DEVANAGARI.toString(), new Language(Character.UnicodeBlock.DEVANAGARI));
		Languages.put(Character.UnicodeBlock.DINGBATS.toString(), new Language(Character.UnicodeBlock.DINGBATS));
		Languages.put(Character.UnicodeBlock.ENCLOSED_ALPHANUMERICS.toString(), new Language(Character.UnicodeBlock.ENCLOSED_ALPHANUMERICS));
		Languages.put(Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS.toString(), new Language(Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS));
		Languages.put(Character.UnicodeBlock.ETHIOPIC.toString(), new Language(Character.UnicodeBlock.ETHIOPIC));
		Languages.put(Character.UnicodeBlock.GENERAL_PUNCTUATION.toString(), new Language(Character.UnicodeBlock.GENERAL_PUNCTUATION));
		Languages.put(Character.UnicodeBlock.GEOMETRIC_SHAPES.toString(), new Language(Character.UnicodeBlock.GEOMETRIC_SHAPES));
		Languages.put(Character.UnicodeBlock.GEORGIAN.toString(), new Language(Character.UnicodeBlock.GEORGIAN));
		Languages.put(Character.UnicodeBlock.GOTHIC.toString(), new Language(Character.UnicodeBlock.GOTHIC));
		Languages.put(Character.UnicodeBlock.GREEK.toString(), new Language(Character.UnicodeBlock.GREEK));
		Languages.put(Character.UnicodeBlock.GREEK_EXTENDED.toString(), new Language(Character.UnicodeBlock.GREEK_EXTENDED));
		Languages.put(Character.UnicodeBlock.GUJARATI.toString(), new Language(Character.UnicodeBlock.GUJARATI));
		Languages.put(Character.UnicodeBlock.GURMUKHI.toString(), new Language(Character.UnicodeBlock.GURMUKHI));
		Languages.put(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS.toString(), new Language(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS));
		Languages.put(Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.toString(), new Language(Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO));
		Languages.put(Character.UnicodeBlock.HANGUL_JAMO.toString(), new Language(Character.UnicodeBlock.HANGUL_JAMO));
		Languages.put(Character.UnicodeBlock.HANGUL_SYLLABLES.toString(), new Language(Character.UnicodeBlock.HANGUL_SYLLABLES));
		Languages.put(Character.UnicodeBlock.HANUNOO.toString(), new Language(Character.UnicodeBlock.HANUNOO));
		Languages.put(Character.UnicodeBlock.HEBREW.toString(), new Language(Character.UnicodeBlock.HEBREW));
		// The surrogate blocks are needed because detection sees supplementary characters as
		// separate high and low surrogate chars.
		Languages.put(Character.UnicodeBlock.HIGH_PRIVATE_USE_SURROGATES.toString(), new Language(Character.UnicodeBlock.HIGH_PRIVATE_USE_SURROGATES));
		Languages.put(Character.UnicodeBlock.HIGH_SURROGATES.toString(), new Language(Character.UnicodeBlock.HIGH_SURROGATES));
		Languages.put(Character.UnicodeBlock.HIRAGANA.toString(), new Language(Character.UnicodeBlock.HIRAGANA));
		Languages.put(Character.UnicodeBlock.IDEOGRAPHIC_DESCRIPTION_CHARACTERS.toString(), new Language(Character.UnicodeBlock.IDEOGRAPHIC_DESCRIPTION_CHARACTERS));
		Languages.put(Character.UnicodeBlock.IPA_EXTENSIONS.toString(), new Language(Character.UnicodeBlock.IPA_EXTENSIONS));
		Languages.put(Character.UnicodeBlock.KANBUN.toString(), new Language(Character.UnicodeBlock.KANBUN));
		Languages.put(Character.UnicodeBlock.KANGXI_RADICALS.toString(), new Language(Character.UnicodeBlock.KANGXI_RADICALS));
		Languages.put(Character.UnicodeBlock.KANNADA.toString(), new Language(Character.UnicodeBlock.KANNADA));
		Languages.put(Character.UnicodeBlock.KATAKANA.toString(), new Language(Character.UnicodeBlock.KATAKANA));
		Languages.put(Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS.toString(), new Language(Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS));
		Languages.put(Character.UnicodeBlock.KHMER.toString(), new Language(Character.UnicodeBlock.KHMER));
		Languages.put(Character.UnicodeBlock.KHMER_SYMBOLS.toString(), new Language(Character.UnicodeBlock.KHMER_SYMBOLS));
		Languages.put(Character.UnicodeBlock.LAO.toString(), new Language(Character.UnicodeBlock.LAO));
		Languages.put(Character.UnicodeBlock.LATIN_1_SUPPLEMENT.toString(), new Language(Character.UnicodeBlock.LATIN_1_SUPPLEMENT));
		Languages.put(Character.UnicodeBlock.LATIN_EXTENDED_A.toString(), new Language(Character.UnicodeBlock.LATIN_EXTENDED_A));
		Languages.put(Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL.toString(), new Language(Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL));
		Languages.put(Character.UnicodeBlock.LATIN_EXTENDED_B.toString(), new Language(Character.UnicodeBlock.LATIN_EXTENDED_B));
		Languages.put(Character.UnicodeBlock.LETTERLIKE_SYMBOLS.toString(), new Language(Character.UnicodeBlock.LETTERLIKE_SYMBOLS));
		Languages.put(Character.UnicodeBlock.LIMBU.toString(), new Language(Character.UnicodeBlock.LIMBU));
		Languages.put(Character.UnicodeBlock.LINEAR_B_IDEOGRAMS.toString(), new Language(Character.UnicodeBlock.LINEAR_B_IDEOGRAMS));
		Languages.put(Character.UnicodeBlock.LINEAR_B_SYLLABARY.toString(), new Language(Character.UnicodeBlock.LINEAR_B_SYLLABARY));
		Languages.put(Character.UnicodeBlock.LOW_SURROGATES.toString(), new Language(Character.UnicodeBlock.LOW_SURROGATES));
		Languages.put(Character.UnicodeBlock.MALAYALAM.toString(), new Language(Character.UnicodeBlock.MALAYALAM));
		Languages.put(Character.UnicodeBlock.MATHEMATICAL_ALPHANUMERIC_SYMBOLS.toString(), new Language(Character.UnicodeBlock.MATHEMATICAL_ALPHANUMERIC_SYMBOLS));
		Languages.put(Character.UnicodeBlock.MATHEMATICAL_OPERATORS.toString(), new Language(Character.UnicodeBlock.MATHEMATICAL_OPERATORS));
		Languages.put(Character.UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_A.toString(), new Language(Character.UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_A));
		Languages.put(Character.UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_B.toString(), new Language(Character.UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_B));
		Languages.put(Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS.toString(), new Language(Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS));
		Languages.put(Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_ARROWS.toString(), new Language(Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_ARROWS));
		Languages.put(Character.UnicodeBlock.MISCELLANEOUS_TECHNICAL.toString(), new Language(Character.UnicodeBlock.MISCELLANEOUS_TECHNICAL));
		Languages.put(Character.UnicodeBlock.MONGOLIAN.toString(), new Language(Character.UnicodeBlock.MONGOLIAN));
		Languages.put(Character.UnicodeBlock.MUSICAL_SYMBOLS.toString(), new Language(Character.UnicodeBlock.MUSICAL_SYMBOLS));
		Languages.put(Character.UnicodeBlock.MYANMAR.toString(), new Language(Character.UnicodeBlock.MYANMAR));
		Languages.put(Character.UnicodeBlock.NUMBER_FORMS.toString(), new Language(Character.UnicodeBlock.NUMBER_FORMS));
		Languages.put(Character.UnicodeBlock.OGHAM.toString(), new Language(Character.UnicodeBlock.OGHAM));
		Languages.put(Character.UnicodeBlock.OLD_ITALIC.toString(), new Language(Character.UnicodeBlock.OLD_ITALIC));
		Languages.put(Character.UnicodeBlock.OPTICAL_CHARACTER_RECOGNITION.toString(), new Language(Character.UnicodeBlock.OPTICAL_CHARACTER_RECOGNITION));
		Languages.put(Character.UnicodeBlock.ORIYA.toString(), new Language(Character.UnicodeBlock.ORIYA));
		Languages.put(Character.UnicodeBlock.OSMANYA.toString(), new Language(Character.UnicodeBlock.OSMANYA));
		Languages.put(Character.UnicodeBlock.PHONETIC_EXTENSIONS.toString(), new Language(Character.UnicodeBlock.PHONETIC_EXTENSIONS));
		Languages.put(Character.UnicodeBlock.PRIVATE_USE_AREA.toString(), new Language(Character.UnicodeBlock.PRIVATE_USE_AREA));
		Languages.put(Character.UnicodeBlock.RUNIC.toString(), new Language(Character.UnicodeBlock.RUNIC));
		Languages.put(Character.UnicodeBlock.SHAVIAN.toString(), new Language(Character.UnicodeBlock.SHAVIAN));
		Languages.put(Character.UnicodeBlock.SINHALA.toString(), new Language(Character.UnicodeBlock.SINHALA));
		Languages.put(Character.UnicodeBlock.SMALL_FORM_VARIANTS.toString(), new Language(Character.UnicodeBlock.SMALL_FORM_VARIANTS));
		Languages.put(Character.UnicodeBlock.SPACING_MODIFIER_LETTERS.toString(), new Language(Character.UnicodeBlock.SPACING_MODIFIER_LETTERS));
		Languages.put(Character.UnicodeBlock.SPECIALS.toString(), new Language(Character.UnicodeBlock.SPECIALS));
		Languages.put(Character.UnicodeBlock.SUPERSCRIPTS_AND_SUBSCRIPTS.toString(), new Language(Character.UnicodeBlock.SUPERSCRIPTS_AND_SUBSCRIPTS));
		Languages.put(Character.UnicodeBlock.SUPPLEMENTAL_ARROWS_A.toString(), new Language(Character.UnicodeBlock.SUPPLEMENTAL_ARROWS_A));
		Languages.put(Character.UnicodeBlock.SUPPLEMENTAL_ARROWS_B.toString(), new Language(Character.UnicodeBlock.SUPPLEMENTAL_ARROWS_B));
		Languages.put(Character.UnicodeBlock.SUPPLEMENTAL_MATHEMATICAL_OPERATORS.toString(), new Language(Character.UnicodeBlock.SUPPLEMENTAL_MATHEMATICAL_OPERATORS));
		Languages.put(Character.UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_A.toString(), new Language(Character.UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_A));
		Languages.put(Character.UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_B.toString(), new Language(Character.UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_B));
		Languages.put(Character.UnicodeBlock.SYRIAC.toString(), new Language(Character.UnicodeBlock.SYRIAC));
		Languages.put(Character.UnicodeBlock.TAGALOG.toString(), new Language(Character.UnicodeBlock.TAGALOG));
		Languages.put(Character.UnicodeBlock.TAGBANWA.toString(), new Language(Character.UnicodeBlock.TAGBANWA));
		Languages.put(Character.UnicodeBlock.TAGS.toString(), new Language(Character.UnicodeBlock.TAGS));
		Languages.put(Character.UnicodeBlock.TAI_LE.toString(), new Language(Character.UnicodeBlock.TAI_LE));
		Languages.put(Character.UnicodeBlock.TAI_XUAN_JING_SYMBOLS.toString(), new Language(Character.UnicodeBlock.TAI_XUAN_JING_SYMBOLS));
		Languages.put(Character.UnicodeBlock.TAMIL.toString(), new Language(Character.UnicodeBlock.TAMIL));
		Languages.put(Character.UnicodeBlock.TELUGU.toString(), new Language(Character.UnicodeBlock.TELUGU));
		Languages.put(Character.UnicodeBlock.THAANA.toString(), new Language(Character.UnicodeBlock.THAANA));
		Languages.put(Character.UnicodeBlock.THAI.toString(), new Language(Character.UnicodeBlock.THAI));
		Languages.put(Character.UnicodeBlock.TIBETAN.toString(), new Language(Character.UnicodeBlock.TIBETAN));
		Languages.put(Character.UnicodeBlock.UGARITIC.toString(), new Language(Character.UnicodeBlock.UGARITIC));
		Languages.put(Character.UnicodeBlock.UNIFIED_CANADIAN_ABORIGINAL_SYLLABICS.toString(), new Language(Character.UnicodeBlock.UNIFIED_CANADIAN_ABORIGINAL_SYLLABICS));
		Languages.put(Character.UnicodeBlock.VARIATION_SELECTORS.toString(), new Language(Character.UnicodeBlock.VARIATION_SELECTORS));
		Languages.put(Character.UnicodeBlock.VARIATION_SELECTORS_SUPPLEMENT.toString(), new Language(Character.UnicodeBlock.VARIATION_SELECTORS_SUPPLEMENT));
		Languages.put(Character.UnicodeBlock.YI_RADICALS.toString(), new Language(Character.UnicodeBlock.YI_RADICALS));
		Languages.put(Character.UnicodeBlock.YI_SYLLABLES.toString(), new Language(Character.UnicodeBlock.YI_SYLLABLES));
		Languages.put(Character.UnicodeBlock.YIJING_HEXAGRAM_SYMBOLS.toString(), new Language(Character.UnicodeBlock.YIJING_HEXAGRAM_SYMBOLS));
	}
}
