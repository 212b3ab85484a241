// Stand-in for the jfftpack library (ca.uol.aig.fftpack.RealDoubleFFT): the unnormalised forward
// Fourier transform of n real values, in place, in FFTPACK's real-transform layout:
//   x[0]      = sum of all values
//   x[2k - 1] = re(k) = sum x[j] cos(2 pi j k / n)    for 1 <= k <= (n - 1) / 2
//   x[2k]     = im(k) = -sum x[j] sin(2 pi j k / n)
//   x[n - 1]  = re(n / 2) = sum x[j] (-1)^j            when n is even
// computed as a plain discrete Fourier transform, O(n^2) with a table of the n twiddle factors.
package ca.uol.aig.fftpack;

public class RealDoubleFFT {

    private final int mN;
    private final double[] mCos;
    private final double[] mSin;

    public RealDoubleFFT(int n) {
        mN = n;
        mCos = new double[n];
        mSin = new double[n];
        for (int i = 0; i < n; i++) {
            double angle = 2 * Math.PI * i / n;
            mCos[i] = Math.cos(angle);
            mSin[i] = Math.sin(angle);
        }
    }

    /**
     * Transforms the first n values of x in place.
     */
    public void ft(double[] x) {
        int n = mN;
        double[] input = new double[n];
        System.arraycopy(x, 0, input, 0, n);
        for (int k = 0; k <= n / 2; k++) {
            double re = 0;
            double im = 0;
            // i runs over j * k mod n without multiplying.
            int i = 0;
            for (int j = 0; j < n; j++) {
                re += input[j] * mCos[i];
                im -= input[j] * mSin[i];
                i += k;
                if (i >= n) {
                    i -= n;
                }
            }
            if (k == 0) {
                x[0] = re;
            } else if (2 * k < n) {
                x[2 * k - 1] = re;
                x[2 * k] = im;
            } else {
                x[n - 1] = re;
            }
        }
    }
}
