package referee;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** This is the frame displaying the Checkers board and all its moves. */
public class CheckersFrame extends JFrame {
    BoardPanel boardPanel = new BoardPanel();
    JScrollPane moveRecordPane = new JScrollPane();
    JTextArea recordText = new JTextArea();
    GridLayout gridLayout1 = new GridLayout();

    public CheckersFrame() {
	try {
	    jbInit();
    	}
	catch (Exception ex) {
            ex.printStackTrace();
	}
    }


    /**
      Builds the frame: the board panel next to the move-record console.
    */
    void jbInit() throws Exception {
        // The default GridLayout has one row, so the board and the move record sit side by side.
        getContentPane().setLayout(gridLayout1);
        recordText.setToolTipText("Players moves are displayed here");
        recordText.setText("Players moves are displayed here");
        recordText.setTabSize(8);
        getContentPane().add(boardPanel, null);
        getContentPane().add(moveRecordPane, null);
        moveRecordPane.getViewport().add(recordText, null);
    }

    /**
      Displays a certain move in the move-record console
      @param nextMove The sequence of positions of the move played
      @param nextBoard The new value for the game board (encoding both players)
      @param player  Name of the player who made the move
    */
    public void recordMove(int[] nextMove, Board nextBoard, String player){
	String move = "";

	for (int i=0; i<nextMove.length; i ++) {
	    move += nextMove[i] + " ";
	}
	// Each move is appended as a new line; for example, a move from 9 to 14 adds the player's name
	// followed by "9 14 ".
	recordText.setText(recordText.getText() + "\n" + player + ": "+ move);

	// The picture switches to the board after the move.
	boardPanel.setBoard(nextBoard);
    }

    /** Appends an error message to the move-record console */
    public void recordError(String message){
	recordText.setText(recordText.getText() + "\n" + message);
    }
}
