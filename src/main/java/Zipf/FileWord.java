/*
 * Holds one word with its ID, running count, rank and the last eigenvector and eigenvalue attached
 * to it, all set and read through plain accessors.
 */
package Zipf;

public class FileWord {
	
	private String Word="";
	/**
	 * Starts at zero unless given to the constructor; add and subtract change it in place with no
	 * bound, so it can go negative.
	 */
	private long Count=0;
	private long ID=0;
	private long Rank=0;
	private double[] LastEigenVector;
	private double LastEigenValue=0;
	
	public FileWord( long id, String word, long cnt )
	{
		ID = id;
		Word=word;
		Count=cnt;
	}
	
	public FileWord( long id, String word )
	{
		ID = id;
		Word=word;
	}
	public FileWord()
	{
	}
	public void setID(long id)
	{
		ID=id;
	}
	public void setCount( long cnt )
	{
		Count=cnt;
	}
	public void setWord( String word )
	{
		Word=word;
	}
	
	public void setRank( long rank )
	{
		Rank=rank;
	}
	
	/**
	 * Stores the array reference as given, so later changes to the caller's array show here too.
	 */
	public void setEigenVector( double[] v )
	{
		LastEigenVector=v;
	}
	
	public void setEigenValue( double v )
	{
		LastEigenValue=v;
	}
	
	public void add( long cnt )
	{
		Count += cnt;
	}
	
	public void subtract( long cnt )
	{
		Count -= cnt;
	}
	
	public long getCount()
	{
		return Count;
	}
	
	public String getName()
	{
		return Word;
	}
	
	public long getID()
	{
		return ID;
	}
	public long getRank()
	{
		return Rank;
	}
	
	public double[] getEigenVector()
	{
		return LastEigenVector;
	}
	
	public double getEigenValue()
	{
		return LastEigenValue;
	}
}
