package Zipf;

/**
 * List of terms that all have the same frequency.
 *
 */
public class RankItem {

	/**
	 * List of terms that all share rank.
	 */
	private String[] TermList;
	
	/**
	 * Instantiates object with no terms
	 */
	public RankItem()
	{
		TermList = new String[0];
	}
	
	/**
	 * Instantiates object with single term.
	 * @param term First term in the term list.
	 */
	public RankItem(String term)
	{
		TermList = new String[0];
		this.addTerm(term);
	}
	
	/**
	 * Adds term to rank term list.
	 * @param thisTerm term to append
	 */
	public void addTerm(String thisTerm)
	{
		String[] oldL = TermList;
		// Each add copies the whole array into one a slot longer, so n adds cost about n²/2
		// copies.
		TermList = new String[oldL.length+1];
		for (int i=0; i<oldL.length; i++)
			TermList[i] = oldL[i];
		TermList[oldL.length] = thisTerm;
	}
	
	/**
	 * Return array of strings for this rank item.
	 * @return the terms sharing this rank
	 */
	public String[] getTerms()
	{
		// This is the internal array, so callers that change it change this item.
		return TermList;
	}
}
