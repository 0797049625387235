/*
 * Packs two numeric seeds into a base-36 token tied to a time value, and unpacks them again.
 * computeTokenForTime derives a three-character prefix from RandomNthNextInt values seeded by both
 * seeds and the time. It then appends the joined seed digits, offset by the prefix's value.
 * recoverTokenForTime subtracts that prefix value to get the seeds back, and main round-trips
 * seeds 1 and 2 over twenty time values.
 */
package br.com.rennevel.vmcard.utils;

import java.util.Calendar;

public class TokenFactory {
	private static final double MAX_TOKEN_TIME = 6;
	private static final long MAX_TIME_DIFFERENCE = 3;
	private static final long seedKey = 165879543;


	private static long tokenSeed;

	public static long createHash(String s) {
		// A polynomial string hash with factor 31; overflow wraps silently, and an empty string
		// returns the starting constant.
		long h = 1125899906842597L;
		int l = s.length();
		for (int i = 0; i < l; i++) {
			h = 31L*h + s.charAt(i);
		}
		return h;
	}

	public static String computeTokenForTime( Long secondSinceEpoch, Long tokenSeed1, Long tokenSeed2) {
		long random1 = RandomNthNextInt.getNthNextInt(tokenSeed1, secondSinceEpoch);
		long random2 = RandomNthNextInt.getNthNextInt(tokenSeed2, secondSinceEpoch);

        final long combined = RandomNthNextInt.getNthNextInt(
				RandomNthNextInt.getNthNextInt(random1 , (random2>0 ? 1:-1) * random2),
				secondSinceEpoch);
        String seeds = RandomNthNextInt.convert2AnyBase(tokenSeed1, 36);
		String seed2Digits;
		seed2Digits = RandomNthNextInt.convert2AnyBase(tokenSeed2, 36);
		// seed2 always fills exactly the last two base-36 digits, which recoverTokenForTime uses
		// to split the seeds, so it must be below 36 squared, 1296.
		if(seed2Digits.length()<2){
			seed2Digits = "0" + seed2Digits;
		}
		// Throws StringIndexOutOfBoundsException if the combined value has fewer than three
		// base-36 digits.
		String prefix = RandomNthNextInt.convert2AnyBase((combined>0 ? 1:-1) * combined, 36).substring(0, 3);

		seeds = seeds + seed2Digits;
		return prefix + RandomNthNextInt.convert2AnyBase(RandomNthNextInt.convertToDecimal(seeds, 36) + RandomNthNextInt.convertToDecimal(prefix, 36), 36);
	}

	public static long[] recoverTokenForTime( Long secondSinceEpoch , String token){
		String prefix = token.substring(0, 3);
		String seeds = RandomNthNextInt.convert2AnyBase(RandomNthNextInt.convertToDecimal(token.substring(3, token.length()), 36) - RandomNthNextInt.convertToDecimal(prefix, 36), 36);
		String seed1Digits = seeds.substring(0, seeds.length()-2);
		String seed2Digits = seeds.substring(seeds.length()-2, seeds.length());
		long seed1 = RandomNthNextInt.convertToDecimal(seed1Digits, 36);
		long seed2 = RandomNthNextInt.convertToDecimal(seed2Digits, 36);
		return new long[]{seed1,seed2};
	}

	public static void main(String[] args)
{
	for( int i = -10; i < 10; i++ )
	{
		long time = i * 1000 * 30 + Calendar.getInstance().getTimeInMillis() /30000;
		String token = computeTokenForTime(time, 1L, 2L);
		long[] seeds = recoverTokenForTime(time, token);
		if(seeds[0]==1 && seeds[1]==2){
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
