package br.com.rennevel.vmcard.utils;

import java.util.Calendar;

/**
 * Builds and parses base-36 tokens from two seeds and a time value using RandomNthNextInt.
 */
public class TokenFactory {
	private static final double MAX_TOKEN_TIME = 6;
	private static final long MAX_TIME_DIFFERENCE = 3;
	private static final long seedKey = 165879543;


	private static long tokenSeed;

	/**
	 * Polynomial string hash with multiplier 31; long overflow wraps silently, which is expected.
	 */
	public static long createHash(String s) {
		long h = 1125899906842597L;
		int l = s.length();
		for (int i = 0; i < l; i++) {
			h = 31L*h + s.charAt(i);
		}
		return h;
	}

	/**
	 * Token layout is a 3-character base-36 prefix derived from time, followed by (seeds in base
	 * 36) + prefix, encoded in base 36.
	 */
	public static String computeTokenForTime( Long secondSinceEpoch, Long tokenSeed1, Long tokenSeed2) {
		long r1 = RandomNthNextInt.getNthNextInt(tokenSeed1, secondSinceEpoch);
		long r2 = RandomNthNextInt.getNthNextInt(tokenSeed2, secondSinceEpoch);

        final long r3 = RandomNthNextInt.getNthNextInt(
				RandomNthNextInt.getNthNextInt(r1 , (r2>0 ? 1:-1) * r2),
				secondSinceEpoch);
        String s0 = RandomNthNextInt.convert2AnyBase(tokenSeed1, 36);
		String s1;
		s1 = RandomNthNextInt.convert2AnyBase(tokenSeed2, 36);
		// Pads the second seed to two digits so the recovery step can split off the last two
		// characters.
		if(s1.length()<2){
			s1 = "0" + s1;
		}
		// Needs at least 3 base-36 digits, or substring throws.
		String s2 = RandomNthNextInt.convert2AnyBase((r3>0 ? 1:-1) * r3, 36).substring(0, 3);

		s0 = s0 + s1;
		return s2 + RandomNthNextInt.convert2AnyBase(RandomNthNextInt.convertToDecimal(s0, 36) + RandomNthNextInt.convertToDecimal(s2, 36), 36);
	}

	/**
	 * Reverses computeTokenForTime. The time argument is unused, since the prefix carries what is
	 * needed.
	 */
	public static long[] recoverTokenForTime( Long secondSinceEpoch , String token){
		String s1 = token.substring(0, 3);
		String s0 = RandomNthNextInt.convert2AnyBase(RandomNthNextInt.convertToDecimal(token.substring(3, token.length()), 36) - RandomNthNextInt.convertToDecimal(s1, 36), 36);
		// The last two digits are tokenSeed2; this only works when that seed fits in two base-36
		// digits (below 1296).
		String s2 = s0.substring(0, s0.length()-2);
		String s3 = s0.substring(s0.length()-2, s0.length());
		long r1 = RandomNthNextInt.convertToDecimal(s2, 36);
		long r2 = RandomNthNextInt.convertToDecimal(s3, 36);
		long[] a = {r1,r2};
		return a;
	}

	/**
	 * Round-trip check that seeds 1 and 2 survive encode and decode.
	 */
	public static void main(String[] args)
{
	for( int i = -10; i < 10; i++ )
	{
		long time = i * 1000 * 30 + Calendar.getInstance().getTimeInMillis() /30000;
		String token = computeTokenForTime(time, 1L, 2L);
		long[] a = recoverTokenForTime(time, token);
		if(a[0]==1 && a[1]==2){
			System.out.println( "TRUE>>  "+ token );
		}else{
			System.out.println( "Fail" );
		}
	}
}

	public static String encodeToken(long token){
		return RandomNthNextInt.convert2AnyBase(token, 36);
	}

	public static long decodeToken(String encodedToken){
		return RandomNthNextInt.convertToDecimal(encodedToken, 36);
	}

}
