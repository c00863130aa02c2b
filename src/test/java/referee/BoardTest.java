/*
 * Builds boards by hand and checks both results of updateBoard: the next Board for a legal move,
 * or a string explaining an illegal one, plus turn passing, crowning, forced captures and a side
 * left with no move.
 */
package referee;

import static org.junit.Assert.*;

import org.junit.Test;

/** The rules of Board, through its public calls as the referee uses them. */
public class BoardTest {

    /** A board holding only the given pieces: pairs of position and piece. */
    private static Board board(boolean isWhitesMove, int... positionsAndPieces) {
	// Position numbers index the array directly, so slot 0 goes unused; squares not listed keep
	// the default zero.
	int[] pieces = new int[Board.NUM_SQUARES + 1];
	for (int i = 0; i < positionsAndPieces.length; i += 2)
	    pieces[positionsAndPieces[i]] = positionsAndPieces[i + 1];
	return new Board(pieces, isWhitesMove);
    }

    @Test
    public void printsTheStartingBoard() {
	// Empty squares print their position number, as the rows holding 13 to 20 show.
	assertEquals("  b   b   b   b   \n"
	    + "b   b   b   b   \n"
	    + "  b   b   b   b   \n"
	    + "13  14  15  16  \n"
	    + "  17  18  19  20  \n"
	    + "w   w   w   w   \n"
	    + "  w   w   w   w   \n"
	    + "w   w   w   w   ", new Board().toString());
    }

    @Test
    public void singleStepPassesTheTurnAndCrownsOnTheFarRow() {
	Board next = (Board) new Board().updateBoard(new int[] {9, 13});
	assertEquals(Board.NO_PIECE, next.toArray()[9]);
	assertEquals(Board.BLACK_PAWN, next.toArray()[13]);
	assertTrue(next.isWhitesMove());

	// A white pawn stepping from 6 to 1 reaches the top row and is crowned.
	Board crowned = (Board) board(true, 6, Board.WHITE_PAWN).updateBoard(new int[] {6, 1});
	assertEquals(Board.WHITE_KING, crowned.toArray()[1]);
	assertFalse(crowned.isWhitesMove());
    }

    @Test
    public void capturesAreForcedAndSequencesChecked() {
	// Black's pawn on 14 can jump white's on 18, so the plain step 9 to 13 is refused.
	Board canCapture = board(false, 9, Board.BLACK_PAWN, 14, Board.BLACK_PAWN, 18, Board.WHITE_PAWN);
	assertEquals("A non-capture move is illegal when it is possible to capture.",
	    canCapture.updateBoard(new int[] {9, 13}));

	// Black on 6 jumps 10 to land on 15, then jumps 19 to land on 24; stopping at 15 is refused.
	Board twoCaptures = board(false, 6, Board.BLACK_PAWN, 10, Board.WHITE_PAWN, 19, Board.WHITE_PAWN);
	int[] after = ((Board) twoCaptures.updateBoard(new int[] {6, 15, 24})).toArray();
	assertEquals(Board.BLACK_PAWN, after[24]);
	assertEquals(0, after[6] + after[10] + after[15] + after[19]);
	assertEquals("A capture sequence ended while there was still an available capture.",
	    twoCaptures.updateBoard(new int[] {6, 15}));

	// Landing on 31 in the far row crowns the pawn and ends the move, so jumping on to 24 is
	// refused.
	Board crowningJump = board(false, 22, Board.BLACK_PAWN, 26, Board.WHITE_PAWN, 27, Board.WHITE_PAWN);
	assertEquals("Attempt to continue moving after being king-ed",
	    crowningJump.updateBoard(new int[] {22, 31, 24}));
    }

    @Test
    public void illegalMovesAreExplained() {
	Board start = new Board();
	assertEquals("Move sequence must be at least two positions long", start.updateBoard(new int[] {9}));
	assertEquals("Legal positions are 1-32 only", start.updateBoard(new int[] {9, 33}));
	assertEquals("Attempt to move other player's piece", start.updateBoard(new int[] {21, 17}));
	assertEquals("Attempt to continue moving after a single step move",
	    start.updateBoard(new int[] {9, 13, 17}));
    }

    @Test
    public void noLegalMoveWhenEveryPieceIsBlocked() {
	// The pawn on 1 is blocked on 5 and 6, and its jump over 6 would land on the occupied 10.
	assertTrue(board(false, 1, Board.BLACK_PAWN,
	    5, Board.WHITE_PAWN, 6, Board.WHITE_PAWN, 10, Board.WHITE_PAWN).isNoLegalMove());
	assertFalse(new Board().isNoLegalMove());
    }
}
