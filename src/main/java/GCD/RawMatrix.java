package GCD;

public class RawMatrix {
	
	private double Matrix[][];				//Contains the original matrix. May change after calling toCoordinates().
	private double EigenValues[];			//Contains one dimensional array of EigenValues.  Only filled AFTER toCoordinates() is run.
	private long Iterations[];				//Contains one dimensional array of Iterations for each eigen value.
	private int I=0;						//I = number of ROWS 	A[I][j]
	private int J=0;						//J = number of COLUMNS	A[i][J]
	
	//Constructors
	public RawMatrix() { }
	/**
	 * Keeps the caller's array, so toCoordinates, normalize and the conversions write into it.
	 */
	public RawMatrix(double D[][], int i, int j) {
		Matrix=D;
		I=i;
		J=j;
	}
	public RawMatrix(int i, int j) {
		Matrix=new double[i][j];
		I=i;
		J=j;
		for(int x=0;x<I;x++){
			if(x<J) Matrix[x][x]=0;
			for(int y=x+1;y<J;y++) {
				Matrix[x][y]=0;
				if(y<I) Matrix[y][x]=0;
			}
		}
	}
	
	//Get-Set
	public void setMatrix(double[][] m, int i, int j) {
		Matrix=m;I=i;J=j;
	}
	public void setMatrix(double[][] m) {
		Matrix=m;I=m.length;J=m[0].length;
	}
	public void initMatrix(int i, int j) {
		Matrix=new double[i][j];I=i;J=j;
	}
	public double[][] getOriginalMatrix() { return Matrix; }
	public int[] getSize() { int[] x=new int[2];x[0]=I;x[1]=J;return x; }
	public double[] getEigenValues() { return EigenValues; }
	public long[] getIterValues() { return Iterations; }
	
	//Other Methods
	public boolean isSymmetrical()  //checks if symmetrical
	{ 
		if(I!=J) { return false; }
		else {
			for(int i=0;i<I;i++) {
				for(int j=i+1;j<J;j++) {
					// Exact comparison; the first mismatch is printed before returning.
					if(Matrix[i][j]!=Matrix[j][i]) { 
						System.out.println("ij != ji where i = "+i+" and j = "+j); 
						System.out.println("ij = "+Matrix[i][j]+" and ji = "+Matrix[j][i]);
						return false;
					}
				}
			}
			return true;
		}
	}
	
	//Converts one coordinate system to another
	public double[][] rotateV(double[][] P, double[][] C, int Iterations) throws ArithmeticException {
		//Config
			if(C.length!=P.length) { throw new ArithmeticException("Matrixes must be the same size."); }
			if(C.length<1) { throw new ArithmeticException("Matrixes must have at least one row."); }
		
		//Variables
			double[][] RC=new double[C.length][3];													//Holds RC (Result_Coordinate).
			double[][] RP=new double[C.length][3];													//Holds RP (Result_Prime).
			double[] CL=new double[C.length];														//Holds CL (Coord Length).
			double[] PL=new double[P.length];														//Holds PL (Prime Length)
			double MP=0,MC=0,MD=0;																	//Holds MP (Midpoint Prime), MC (Midpoint Coord), MD (Midpoint Difference)
			
		//Find Midpoints
			for(int i=0;i<C.length;i++)
			{
				if(P[i].length<3 || C[i].length<3) { throw new ArithmeticException("Matrixes must have at least 3 columns"); }
				for(int j=0;j<3;j++)
				{
					RC[i][j]=C[i][j];RP[i][j]=P[i][j];CL[i]+=C[i][j]*C[i][j];PL[i]+=P[i][j]*P[i][j];
				}
				CL[i]=signedSqrt(CL[i]);PL[i]=signedSqrt(PL[i]);
				if(CL[i]>MC) { MC=CL[i]; }
				if(PL[i]>MP) { MP=PL[i]; }
			}
			MC/=2;MP/=2;
			MD=(MP-MC);
			// Shifts every coordinate of C by the difference between half the largest row lengths
			// of P and of C.
			if(MD!=0) { for(int i=0;i<C.length;i++) { for(int j=0;j<3;j++) { RC[i][j]=RC[i][j]+MD; } } }
			
		//First Iteration
			RC=flipCol(RP,RC);
		
		//Solve For
			// The starting score is RC's summed distance to P, as each candidate is scored below.
			double[][] DC=new double[C.length][3];
			for(int i=0;i<C.length;i++) { for(int j=0;j<3;j++) { DC[i][j]=RP[i][j]-RC[i][j]; } }
			double cDistance=mxDist(DC);
			boolean solve=true;
			double[] cAng={0.1,0.01,0.0001};																			//Changing Angle (CA)
			String[] rList={"x","y","z","xyz","xy","xz","yz"};
			for(int itts=0;itts<Iterations && solve;itts++)
			{
				//Vars
				String choice="";
				double curDist=cDistance;
				double[][] R=new double[0][0];
				double[][] NR=new double[0][0];
				double[][] R2=new double[0][0];
				double[][] NR2=new double[0][0];
				double[][] tR=new double[0][0];
				double[][] R3=new double[0][0];
				double[][] NR3=new double[0][0];
				
				//Cycle
				for(int rl=0;rl<rList.length;rl++)
				{
					//Create Matrices
						double[][] r=rMatrix(cAng[0],rList[rl]);
						double[][] nr=rMatrix(-1*cAng[0],rList[rl]);
						double[][] r2=rMatrix(cAng[1],rList[rl]);
						double[][] nr2=rMatrix(-1*cAng[1],rList[rl]);
						double[][] r3=rMatrix(cAng[2],rList[rl]);
						double[][] nr3=rMatrix(-1*cAng[2],rList[rl]);
						R=matrixMult(RC,r);
						NR=matrixMult(RC,nr);
						R2=matrixMult(RC,r2);
						NR2=matrixMult(RC,nr2);
						R3=matrixMult(RC,r3);
						NR3=matrixMult(RC,nr3);
					
					//Test Variations
						double[] cD=new double[6]; 					//0=Right, 1=Left, 2=Right2, 3=Left2, 4=Right3, 5=Left3
						for(int i=0;i<C.length;i++)
						{
							double[] a={(RP[i][0]-R[i][0])*(RP[i][0]-R[i][0]),(RP[i][1]-R[i][1])*(RP[i][1]-R[i][1]),(RP[i][2]-R[i][2])*(RP[i][2]-R[i][2])};
							double[] b={(RP[i][0]-NR[i][0])*(RP[i][0]-NR[i][0]),(RP[i][1]-NR[i][1])*(RP[i][1]-NR[i][1]),(RP[i][2]-NR[i][2])*(RP[i][2]-NR[i][2])};
							double[] d={(RP[i][0]-R2[i][0])*(RP[i][0]-R2[i][0]),(RP[i][1]-R2[i][1])*(RP[i][1]-R2[i][1]),(RP[i][2]-R2[i][2])*(RP[i][2]-R2[i][2])};
							double[] e={(RP[i][0]-NR2[i][0])*(RP[i][0]-NR2[i][0]),(RP[i][1]-NR2[i][1])*(RP[i][1]-NR2[i][1]),(RP[i][2]-NR2[i][2])*(RP[i][2]-NR2[i][2])};
							double[] f={(RP[i][0]-R3[i][0])*(RP[i][0]-R3[i][0]),(RP[i][1]-R3[i][1])*(RP[i][1]-R3[i][1]),(RP[i][2]-R3[i][2])*(RP[i][2]-R3[i][2])};
							double[] g={(RP[i][0]-NR3[i][0])*(RP[i][0]-NR3[i][0]),(RP[i][1]-NR3[i][1])*(RP[i][1]-NR3[i][1]),(RP[i][2]-NR3[i][2])*(RP[i][2]-NR3[i][2])};
							cD[0]+=signedSqrt(a[0]+a[1]+a[2]);
							cD[1]+=signedSqrt(b[0]+b[1]+b[2]);
							cD[2]+=signedSqrt(d[0]+d[1]+d[2]);
							cD[3]+=signedSqrt(e[0]+e[1]+e[2]);
							cD[4]+=signedSqrt(f[0]+f[1]+f[2]);
							cD[5]+=signedSqrt(g[0]+g[1]+g[2]);
						}
						
					//Compare and Choose
						if(cD[0]<curDist) { choice=rList[rl]; curDist=cD[0]; tR=R; }
						if(cD[1]<curDist) { choice=rList[rl]; curDist=cD[1]; tR=NR; }
						if(cD[2]<curDist) { choice=rList[rl]; curDist=cD[2]; tR=R2; }
						if(cD[3]<curDist) { choice=rList[rl]; curDist=cD[3]; tR=NR2; }
						if(cD[4]<curDist) { choice=rList[rl]; curDist=cD[4]; tR=R3; }
						if(cD[5]<curDist) { choice=rList[rl]; curDist=cD[5]; tR=NR3; }
				}
				
				//Save
				if(choice.equals("")) { if(Math.abs(cAng[0])>180) { solve=false; } else { cAng[0]=Math.abs(cAng[0])+0.1; cAng[1]=Math.abs(cAng[1])+0.01; cAng[2]=Math.abs(cAng[2])+0.0001; } }
				else { RC=tR; cDistance=curDist; cAng[0]=0.1; cAng[1]=0.01; cAng[2]=0.0001; }
				// flipCol needs equal sizes, so P must have exactly three columns here.
				RC=flipCol(P,RC);
				choice="";
			}
			RC=flipCol(P,RC);
		return RC;
	}
	
	/**
	 * Power iteration with deflation. Each pass finds the eigenvalue of largest magnitude and
	 * stores its vector, scaled to length sqrt(|eigenvalue|), as column k. It then removes that
	 * eigenvalue from Matrix. Matrix is replaced by the scalar product matrix and left deflated,
	 * so the input is gone afterwards. MaxIterations 0 means no limit.
	 */
	public double[][] toCoordinates(double Tolerance, int MaxIterations) { 
		Matrix=toScalarProductMatrix(); 
		double EigenVectors[][]=new double[I][J];
		EigenValues=new double[I];
		Iterations=new long[I];
		// The largest absolute row sum bounds the spectral radius.
		double bound=maxRowSum();
		for(int k=0;k<I;k++)
		{
			// b bounds what is left after the earlier passes. At or below Tolerance of the bound it
			// is rounding: the pass runs no products and its eigenvalue is 0.
			double v[]=new double[I],C[],div=0,CTemp,VTemp,b=maxRowSum(),back[]=null,last[]=null,shift=0;
			// The all-ones vector is the scalar product matrix's null direction, so the start is not
			// uniform.
			for(int i=0;i<I;i++) { v[i]=Math.sqrt(i+2); }
			boolean cChk=b>Tolerance*bound;
			int itter=0;
			while((itter<MaxIterations || MaxIterations==0) && cChk)
			{
				cChk=false;
				back=last;
				last=v.clone();
				C=new double[I];
				for(int i=0;i<I;i++) { C[i]=0; } //Zeros C[] each iteration
				for(int i=0;i<I;i++) {
					C[i]+=(Matrix[i][i]+shift)*v[i];
					for(int j=i+1;j<J;j++){ 
						if(Double.isNaN(Matrix[i][j]) || Double.isNaN(v[j])) { 
							throw new ArithmeticException("Invalid Matrix["+i+"]["+j+"] ("+Matrix[i][j]+") or v["+j+"] ("+v[j]+")");
						}
						C[i]+=Matrix[i][j]*v[j]; 
						C[j]+=Matrix[j][i]*v[i]; 
					}
				}
				// div is the component of largest magnitude, and the first one is kept on ties and
				// near ties, so rounding cannot flip the vector's sign between passes. Dividing by
				// it makes that component 1, and at convergence div approximates the eigenvalue.
				div=C[0];
				for(int i=1;i<I;i++) { 
					if(Double.isNaN(C[i])) { throw new ArithmeticException("Invalid C["+i+"] ("+C[i]+")."); }
					if(Math.abs(C[i])>Math.abs(div)*(1+1e-9)) { div=C[i]; }
				}
				if(Double.isNaN(div)) { throw new ArithmeticException("Invalid DIV ("+div+")."); }
				// Nothing is left in the deflated matrix: the eigenvalue is 0.
				if(div==0) { break; }
				for(int i=0;i<I;i++) { 
					CTemp=C[i]/div;
					VTemp=(Math.abs(CTemp-v[i])-Tolerance);
					if((VTemp)<=0) { 
						v[i]=CTemp;
					} else {
						// At the first component that moved more than Tolerance, the rest of v is
						// also taken from this product and another pass is forced.
						for(int j=i;j<J;j++) { v[j]=C[j]/div; }
						cChk=true; 
					}
				}
				// Unsettled, but back where it was two products ago: v swings between an eigenvalue
				// and its opposite. From then on the pass multiplies by Matrix + b*I, whose
				// eigenvalues are all non-negative, and b is taken off div after the loop.
				if(cChk && shift==0 && back!=null) {
					shift=b;
					for(int i=0;i<I;i++) { if(Math.abs(v[i]-back[i])>Tolerance) { shift=0; } }
				}
				itter++;
			}
			div-=shift;
			Iterations[k]=itter;
			double SumVSquared=0,p,q,sign=1;
			for(int i=0;i<I;i++) { SumVSquared+=Math.pow(v[i],2); }
			p=Math.sqrt(Math.abs(SumVSquared));
			q=Math.sqrt(Math.abs(div));
			for(int i=0;i<I;i++) { EigenVectors[i][k]=(v[i]/p)*q; }
			EigenValues[k]=div;
			// Subtract for a positive eigenvalue and add for a negative one, because the stored
			// vector's squared length is |div|. Either way the removed term is div times the unit
			// outer product.
			if(div>0) { sign=-1; }
			for(int i=0;i<I;i++) { 
				Matrix[i][i]+=sign*Math.pow(EigenVectors[i][k],2);
				for(int j=i+1;j<J;j++) { 
					Matrix[i][j]+=sign*(EigenVectors[i][k]*EigenVectors[j][k]); 
					Matrix[j][i]+=sign*(EigenVectors[j][k]*EigenVectors[i][k]); 
				}
			}
		}
		//Sort Highest to Lowest
		double tmp;
		long itmp;
		for(int i=0;i<I-1;i++)
		{
			if(EigenValues[i]<EigenValues[i+1]) { 
				tmp=EigenValues[i]; 
				EigenValues[i]=EigenValues[i+1]; 
				EigenValues[i+1]=tmp; 
				itmp=Iterations[i]; 
				Iterations[i]=Iterations[i+1]; 
				Iterations[i+1]=itmp; 
				for(int j=0;j<J;j++) { 
					tmp=EigenVectors[j][i]; 
					EigenVectors[j][i]=EigenVectors[j][i+1]; 
					EigenVectors[j][i+1]=tmp; 
				}
				// The scan restarts from index 0 after every swap, so it ends only once values run
				// from highest to lowest with their vector columns moved alongside.
				i=-1; 
			}
		}
		
		return EigenVectors; 
	}
	private double maxRowSum() {
		double max=0;
		for(int i=0;i<I;i++) { double r=0; for(int j=0;j<J;j++) { r+=Math.abs(Matrix[i][j]); } max=Math.max(max,r); }
		return max;
	}
	/**
	 * Needs toCoordinates first. Column 0 is each eigenvalue's share of the signed total. Column 1
	 * is its share among eigenvalues of the same sign, as a positive fraction. Zero counts as
	 * positive.
	 */
	public double[][] calculateVariances() {
		double sum=0,PSum[]={0,0};
		double out[][]=new double[EigenValues.length][2];
		for(int i=0;i<EigenValues.length;i++) {
			sum+=EigenValues[i];
			if(EigenValues[i]<0) { PSum[0]+=EigenValues[i]; }
			else { PSum[1]+=EigenValues[i]; }
		}
		for(int i=0;i<EigenValues.length;i++) { 
			out[i][0]=EigenValues[i]/sum; 
			if(EigenValues[i]<0) { out[i][1]=Math.abs(EigenValues[i]/PSum[0]); } else { out[i][1]=EigenValues[i]/PSum[1]; }
		}
		return out;
	}
	public double[][] matrixMult(double a[][], double b[][]) throws NumberFormatException {
		int rowsA=a.length;
		int columnsA=a[0].length;
		int rowsB=b.length;
		int columnsB=b[0].length;
		double c[][]=null;
		if(columnsA==rowsB) {
			c=new double[rowsA][columnsB];
			for(int i=0;i<rowsA;i++) {
				for(int j=0;j<columnsB;j++) {
					c[i][j]=0;
					for(int k=0;k<columnsA;k++){ c[i][j]=c[i][j]+a[i][k]*b[k][j]; }
				}
			}
		} else {
			throw new NumberFormatException("Invalid Matrix Multiplication - Matrixes must be NxM and MxN.");
		}
		return c;
	}	
	/**
	 * Angles are in radians. A composite name sets its own product order; for example, "xyz"
	 * returns z·(x·y). Any other name throws.
	 */
	public double[][] rMatrix(double a, String s) throws NumberFormatException
	{
		//Single
			double[][] x={{1,0,0},{0,Math.cos(a),-1*Math.sin(a)},{0,Math.sin(a),Math.cos(a)}};		//x rotation
			double[][] y={{Math.cos(a),0,Math.sin(a)},{0,1,0},{-1*Math.sin(a),0,Math.cos(a)}};		//y rotation
			double[][] z={{Math.cos(a),-1*Math.sin(a),0},{Math.sin(a),Math.cos(a),0},{0,0,1}};		//z rotation
		
		if(s.equals("x")) { return x; } else {
			if(s.equals("y")) { return y; } else {
				if(s.equals("z")) { return z; } else {
					//Double
					if(s.equals("yx")) { return matrixMult(y, x); } else {
						if(s.equals("xy")) { return matrixMult(x, y); } else {
							if(s.equals("xz")) { return matrixMult(x, z); } else {
								if(s.equals("zx")) { return matrixMult(z, x); } else {
									if(s.equals("yz")) { return matrixMult(y, z); } else {
										if(s.equals("zy")) { return matrixMult(z, y); } else {
											
											//Triple
											if(s.equals("xyz")) { return matrixMult( z,matrixMult(x, y) ); } else { 
												if(s.equals("xzy")) { return matrixMult(y, matrixMult(x, z) ); } else {
													if(s.equals("yxz")) { return matrixMult(z, matrixMult(y, x) ); } else {
														if(s.equals("yzx")) { return matrixMult(x, matrixMult(y, z) ); } else {
															if(s.equals("zxy")) { return matrixMult(y, matrixMult(z, x) ); } else {
																if(s.equals("zyx")) { return matrixMult(x, matrixMult(z, y) ); } else {
																	
																	//Err
																	throw new NumberFormatException("Unknown rMatrix type ("+s+").");
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Signed root: -4 gives -2, so a negative sum keeps its sign.
	 */
	private double signedSqrt(double num) {
		if(num<0) { return -1*Math.sqrt(-1*num); }
		if(num==0) { return 0; }
		return Math.sqrt(num);
	}
	private double mxDist(double[][] a) {
		double d=0,dd;
		for(int i=0;i<a.length;i++) {
			dd=0;
			for(int j=0;j<a[i].length;j++) { 
				dd+=a[i][j]*a[i][j];
			}
			d+=signedSqrt(dd);
		}
		return d;
	}
	/**
	 * Returns a copy of b in which each column is negated when its negation lies closer to the
	 * same column of a. b itself is untouched.
	 */
	private double[][] flipCol(double[][] a, double[][] b) throws NumberFormatException {
		if(a.length!=b.length || a[0].length!=b[0].length) { throw new NumberFormatException("Invalid Matrixes - must be the same row/col size."); }
		double[][] nm=new double[a.length][a[0].length];
		double[] cD=new double[a[0].length];
		double[] fD=new double[a[0].length];
		for(int i=0;i<a.length;i++)
		{
			for(int j=0;j<a[0].length;j++)
			{
				nm[i][j]=b[i][j];
				cD[j]+=(a[i][j]-b[i][j])*(a[i][j]-b[i][j]);
				fD[j]+=(a[i][j]- -1*b[i][j])*(a[i][j]- -1*b[i][j]);
			}
		}
		for(int j=0;j<a[0].length;j++)
		{
			fD[j]=signedSqrt(fD[j]);
			cD[j]=signedSqrt(cD[j]);
			if(fD[j]<cD[j])
			{
				for(int i=0;i<a.length;i++) { nm[i][j]=nm[i][j]*-1; }
			}
		}
		return nm;
	}
	/**
	 * Scales every entry so the largest absolute value becomes v; for example, a maximum of 4 with
	 * v 2 multiplies by 0.5. An all-zero matrix gives a zero divisor and turns every entry into
	 * NaN.
	 */
	public void normalize(double v) {
		double maxV=0;
		for(int i=0;i<I;i++) {
			for(int j=0;j<J;j++) {
				if(Math.abs(Matrix[i][j])>maxV) { maxV=Math.abs(Matrix[i][j]); }
			}
		}
		maxV=v/maxV;
		for(int i=0;i<I;i++) {
			for(int j=0;j<J;j++) {
				Matrix[i][j]=Matrix[i][j]*maxV;
			}
		}
	}
	/**
	 * After normalize the entries lie in [-d,d], so this maps them to [-2d,0].
	 */
	public void toStrengthMatrix(double d) {
		normalize(d);
		for(int i=0;i<I;i++) {
			for(int j=0;j<J;j++) {
				Matrix[i][j]=Matrix[i][j]-d;
			}
		}
	}
	public void toDistanceMatrix(double d) {
		normalize(d);
		for(int i=0;i<I;i++) {
			for(int j=0;j<J;j++) {
				Matrix[i][j]=d-Matrix[i][j];
			}
		}
	}
	public void coord2Distance() {
		// I points of J coordinates give an I x I distance matrix.
		double mx[][]=new double[I][I];
		for(int i=0;i<I;i++) {
			mx[i][i]=0;
			for(int j=i+1;j<I;j++) {
				double d=0;
				for(int k=0;k<J;k++) {
					d+=(Matrix[i][k]-Matrix[j][k])*(Matrix[i][k]-Matrix[j][k]);
				}
				d=signedSqrt(d);
				mx[i][j]=d;
				mx[j][i]=d;
			}
		}
		Matrix=mx;
		J=I;
	}
	/**
	 * Double-centres the squared entries: B[i][j] = -(m[i][j]^2 - rowMean[i] - rowMean[j] +
	 * grandMean)/2, with rSum holding each row's mean square. Example: [[0,1],[1,0]] gives rSum
	 * {0.5,0.5}, CrSum 0.5 and B = [[0.25,-0.25],[-0.25,0.25]].
	 */
	public double[][] toScalarProductMatrix() {
		double[] rSum=new double[I];
		double CrSum=0;
		for(int i=0;i<I;i++) {
			// Entries of row i left of the diagonal were already added by earlier rows through the
			// mirrored add below, so rSum[i] covers the whole row as long as the matrix is
			// symmetric.
			for(int j=i;j<J;j++) {
				rSum[i]+=Math.pow(Matrix[i][j],2);
				if(j!=i) { rSum[j]+=Math.pow(Matrix[j][i],2); }
			}
			rSum[i]/=J;
			CrSum+=rSum[i]*I;
		}
		CrSum/=Math.pow(I,2);
		double[][] spMatrix=new double[I][J];
		for(int i=0;i<I;i++) {
			spMatrix[i][i]=-1*(Math.pow(Matrix[i][i],2) - 2*rSum[i] + CrSum)/2;
			for(int j=i+1;j<J;j++) {
				spMatrix[i][j]=-1*(Math.pow(Matrix[i][j],2) - rSum[i] - rSum[j] + CrSum)/2;
				spMatrix[j][i]=-1*(Math.pow(Matrix[j][i],2) - rSum[j] - rSum[i] + CrSum)/2;
			}
		}
		return spMatrix;
	}
}
