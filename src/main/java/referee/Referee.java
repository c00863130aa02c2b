package referee;

import java.awt.Dimension;
import java.rmi.Naming;
import java.rmi.RemoteException;

import javax.swing.JFrame;

/**
  The referee: looks up two remote players, asks each in turn for its move,
  checks it with Board and shows the game in a CheckersFrame.
*/
public class Referee {
    CheckersFrame frame = new CheckersFrame();

    /**
      Starts a game between two players bound in RMI registries.
      @param args The black player's URL, the white player's URL and howSmart
    */
    public static void main(String[] args) throws Exception {
	// Extra arguments are ignored; fewer than three only print the usage line.
	if (args.length < 3) {
	    System.out.println("Usage: java referee.Referee <black player URL> <white player URL> <howSmart>");
	    return;
	}
	Player black = (Player) Naming.lookup(args[0]);
	Player white = (Player) Naming.lookup(args[1]);
	Referee referee = new Referee();
	referee.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	referee.frame.getContentPane().setPreferredSize(new Dimension(800, 400));
	referee.frame.pack();
	referee.frame.setVisible(true);
	// A non-numeric howSmart throws here, after the window is already shown.
	referee.play(black, white, Integer.parseInt(args[2]));
    }

    /**
      Plays one game from the starting board until a player cannot move or
      makes an illegal move, recording every move and error in the frame.
      @param black The player who moves first
      @param white The other player
      @param howSmart Passed on to the players with each request for a move
    */
    public void play(Player black, Player white, int howSmart) {
	Board board = new Board();
	try {
	    while (true) {
		// The board, not a counter, decides whose turn it is. A new Board gives black the first
		// move.
		Player mover = board.isWhitesMove() ? white : black;
		Player other = board.isWhitesMove() ? black : white;
		// This is checked before asking for a move, so a player with no move loses without being
		// called.
		if (board.isNoLegalMove()) {
		    frame.recordError(other.getName() + " wins");
		    return;
		}
		int[] move = mover.getMove(board.toArray(), board.isWhitesMove(), howSmart);
		// This gives either the next Board or a message naming the illegal move, which is
		// recorded. The old board is then kept.
		Object result = board.updateBoard(move);
		if (!(result instanceof Board)) {
		    frame.recordError(mover.getName() + ": " + result);
		    frame.recordError(other.getName() + " wins");
		    return;
		}
		board = (Board) result;
		frame.recordMove(move, board, mover.getName());
	    }
	}
	catch (RemoteException ex) {
	    // A lost connection ends the game with the exception recorded and no winner named.
	    frame.recordError(ex.toString());
	}
    }
}
