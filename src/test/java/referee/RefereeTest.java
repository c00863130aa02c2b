/*
 * Runs play with scripted players and checks what the referee's frame records: the moves, the
 * reason for an illegal move, the winner, or a caught RemoteException.
 */
package referee;

import static org.junit.Assert.*;

import java.rmi.RemoteException;

import org.junit.Test;

/** A game played by the referee between two scripted players. */
public class RefereeTest {

    /** A player who plays the given moves, then loses its connection. */
    private static Player player(String name, int[]... moves) {
	// Each call returns the next scripted move; once they run out, getMove throws, as a lost
	// connection would.
	return new Player() {
	    int turn = 0;
	    public int[] getMove(int[] gameBoard, boolean isWhitesMove, int howSmart) throws RemoteException {
		if (turn == moves.length)
		    throw new RemoteException("connection lost");
		return moves[turn++];
	    }
	    public String getName() {
		return name;
	    }
	};
    }

    @Test
    public void anIllegalMoveLosesTheGame() {
	Referee referee = new Referee();
	// Bob, playing white, tries to move black's pawn on 9, so Ann wins after her move 9 to 13.
	referee.play(player("Ann", new int[] {9, 13}), player("Bob", new int[] {9, 14}), 1);
	assertTrue(referee.frame.recordText.getText().endsWith(
	    "\nAnn: 9 13 \nBob: Attempt to move other player's piece\nAnn wins"));
	assertEquals(Board.BLACK_PAWN, referee.frame.boardPanel.board.toArray()[13]);
    }

    @Test
    public void aRemoteExceptionEndsTheGame() {
	Referee referee = new Referee();
	// With no scripted moves, Ann's first request throws, and play records the exception text and
	// stops.
	referee.play(player("Ann"), player("Bob"), 1);
	assertTrue(referee.frame.recordText.getText().endsWith("\njava.rmi.RemoteException: connection lost"));
    }
}
