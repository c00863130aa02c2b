package referee;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
  This class represents the checkers board with all its pieces.
  This panel is displayed in the checkers frame window.
*/
public class BoardPanel extends JPanel {
    /**
     * Shows the opening position until setBoard replaces it.
     */
    Board board = new Board();
    public BoardPanel() {
	super();
    }
    public BoardPanel(boolean isDoubleBuffered) {
  super(isDoubleBuffered);
    }
    public BoardPanel(LayoutManager layout) {
  super(layout);
    }
    public BoardPanel(LayoutManager layout, boolean isDoubleBuffered) {
  super(layout, isDoubleBuffered);
    }
    @Override
    public void paintComponent(Graphics g) {
	super.paintComponent(g);
	final int
	    SQUARE_SIZE = 50;             // pixel size of a square on the board
	// Index 0 is the unused virtual square, so drawing starts at position 1.
	int[] boardPositions = board.toArray();
	int currentPosition = 1;

	for (int row=0; row<8; row++) {
	    // Draw a row:
	    boolean isBlack = (row%2==0);
	    for (int col=0; col<8; col++) {
	        int
		    x = col*SQUARE_SIZE,
		    y = row*SQUARE_SIZE;
	        // Only light squares are playable. They are numbered 1 to 32, left to right and top to
	        // bottom, to match the Board numbering.
	        if (isBlack) {  // Display a black (alternate every other square) square.
		    g.setColor(Color.BLACK);
		    g.fillRect(x, y, SQUARE_SIZE, SQUARE_SIZE);
	        }
	        else {
    		    // Display a light gray square
		    g.setColor(Color.lightGray);
		    g.fillRect(x, y, SQUARE_SIZE, SQUARE_SIZE);
		    // Display the square's number for reference.
		    g.setColor(Color.BLACK);
		    g.drawString(""+currentPosition, x+3, y+15);
        	    drawPiece(g, x, y, boardPositions[currentPosition]);
		    currentPosition++;
	        }
	        isBlack = !isBlack;  // alternate again for the next square of the row
	    }  // end for loop that handles display of individual square
    	}  // end for loop that handles each row of squares.
    } // paintComponent(Graphics)


    /** Draw a single piece according to pieceType, a Board constant. */
    private void drawPiece(Graphics g, int x, int y, int pieceType) {
	final int PIECE_OFFSET = 20;
	// An empty square shows only its number.
	if (pieceType == Board.NO_PIECE)
	    return;
	// Display a colored oval according to the color of the piece
	if (pieceType == Board.BLACK_KING || pieceType == Board.BLACK_PAWN)
	    g.setColor(Color.BLACK);

	else g.setColor(Color.WHITE);
	// Slightly scrunch the piece in from the square border
	drawPieceImage(g, x+PIECE_OFFSET, y+PIECE_OFFSET);
	// The second oval sits 6 pixels right of and 4 above the first.
	if (pieceType == Board.BLACK_KING || pieceType == Board.WHITE_KING) {
	    // Draw a second, offset oval on top to mark a king
	    drawPieceImage(g, x+PIECE_OFFSET+6, y+PIECE_OFFSET-4);  // make it a king
	}
    }

    private void drawPieceImage(Graphics g, int x, int y) {
	final int PIECE_SIZE = 25;
	g.fillOval(x, y, PIECE_SIZE, PIECE_SIZE);
    }

    /** Changes the state of the board (causing the picture to be changed) */
    public  void setBoard(Board nextBoard) {
	this.board = nextBoard;
	// repaint only schedules a redraw; painting reads the new board later.
	repaint();
    }
}
