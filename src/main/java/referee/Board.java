package referee;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Board is a Checkers board.  Legal positions are numbered 1 - 32.
 * Moves never change an existing board; they create a new, updated Board.
 * This is useful when examining move options starting from the current board.
 */

public class Board{

    // Positive numbers are white pieces, negative are black
    /** A black king */
    public static final int BLACK_KING = -2;
    /** No piece at a given position */
    public static final int NO_PIECE = 0;
    /** A non-king white piece */
    public static final int WHITE_PAWN = 1;
    /** A king white piece */
    public static final int WHITE_KING = 2;
    /** A non-king black piece */
    public static final int BLACK_PAWN = -1;
    /** The total number of playable squares on a checkers board */
    public static final int NUM_SQUARES = 32;

    // The status of each square on the board; index 0 is an always-empty virtual square
    private int[] pieces = new int[NUM_SQUARES+1];

    /**
     * Only updateBoard flips this, and only on the new board. Boards built during a capture
     * sequence keep the mover's colour, so every step checks the same direction.
     */
    private boolean isWhitesMove;  // true iff it's white's turn

    // The following two tables map between the position numbers and a
    // rotated row/column grid in which diagonal steps become straight steps.

    // The mapCoords array gives the 2-digit coordinate [1st digit=row, 2nd digit=column]
    // of the position given by the index.
    private static final int[] mapCoords =
        { 0, 30, 21, 12, 3, 40, 31, 22, 13, 41, 32, 23, 14, 51, 42, 33, 24,52, 43,
          34, 25, 62, 53, 44, 35, 63, 54, 45, 36, 73, 64, 55, 46 };

    /** positionGrid[row][col] is the position number at that grid coordinate,
    or 0 if the coordinate is not on the board */
    private static final int[][] positionGrid =
        {
		{0,0,0,4,0,0,0},
		{0,0,3,8,12,0,0},
		{0,2,7,11,16,20,0},
		{1,6,10,15,19,24,28},
		{5,9,14,18,23,27,32},
		{0,13,17,22,26,31,0},
		{0,0,21,25,30,0,0},
		{0,0,0,29,0,0,0}
	};
    /** The number of columns in positionGrid */
    private static final int COLS_POSITION_GRID = 7;
    /** The number of rows in positionGrid */
    private static final int ROWS_POSITION_GRID = 8;

    /**
    * Copy constructor
      @param orig The original board to be replicated
    */
    public Board(Board orig){
	pieces[NO_PIECE] = NO_PIECE;
	System.arraycopy(orig.pieces,0,pieces,0,NUM_SQUARES+1);
	isWhitesMove = orig.isWhitesMove;
    }

    /**
      Initialize fixture
    */
    public Board() {
	// initialize labeled black squares
	pieces[NO_PIECE] =  NO_PIECE ;  // The virtual square should remain empty
	for (int pos = 1; pos <= 12; pos++) pieces[pos] = BLACK_PAWN;
	for (int pos = 21; pos <= NUM_SQUARES; pos++) pieces[pos] = WHITE_PAWN;
	isWhitesMove = false;  // Hence, black moves first

	// Failures in jbInit are only printed, so construction always completes.
	try  {
	    jbInit();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

    /**
    *  Build a new Board from a raw array of squares
    */
    public Board(int[] boardArr, boolean isWhitePlayer){

	// Cloned so later changes to the caller's array cannot alter this board; the array must hold
	// NUM_SQUARES+1 entries.
	pieces = boardArr.clone();
	// Index 0 must stay NO_PIECE. The neighbour helpers return 0 for off-board squares, and the
	// colour tests then read it as neither white nor black.
	pieces[NO_PIECE] = NO_PIECE;
	isWhitesMove = isWhitePlayer;

    }

    public boolean isWhitesMove(){
	return isWhitesMove;
    }

    /**
      Applies a move.  Returns either a new Board object with the updated
      status of the board, or a string with an informative error message
      in the case where the move is illegal.  The current board is not changed.
      @param move The sequence of positions the current player would like to move through
      @return The updated Board if the Move is legal for the current player, or
      a String with an informative message otherwise
    */
    public Object updateBoard(int []move){
	// Checked first so that move[1] can be read.
	if (move.length < 2)
	    return "Move sequence must be at least two positions long";

	int startPos =move[0],
	secondPos =move[1];
	if (!isLegalPos(startPos) || !isLegalPos(secondPos))
	    return "Legal positions are 1-32 only";

	// first consider the case that the move is not a jump:

	Board newBoard;

	// Attempt to move another's piece is illegal
	if (isWhitesMove && !isWhite(startPos) || !isWhitesMove && !isBlack(startPos))
	    return "Attempt to move other player's piece";

	// If a move is possible and available, but the current move isn't a jump,
	// then this move is an error
	if ((isUp(startPos, secondPos) || isDown(startPos, secondPos)) &&
	    isAJumpAvailable())
	    return "A non-capture move is illegal when it is possible to capture.";

	// Get the updated board after the move, if the move was a single move
	newBoard = effectSingleMove(startPos, secondPos);
	// Non-null means the first step was a legal one-square step in the mover's direction.
	if ( newBoard != null ) {
	    if (move.length > 2)   // since a single move was made, that it was the entire move sequence
		return "Attempt to continue moving after a single step move";
	}
	else {
	    // The piece's status at the start fixes its directions for the whole sequence.
	    Object result = effectCaptureSequence(move, isKing(startPos));
	    // Null means the first step was neither a single step nor a jump; a String is passed on as
	    // the error.
	    if (!(result instanceof Board))  {
		if (result == null) return "Move is illegal";
		else return result;
	    }
	    newBoard =  (Board)effectCaptureSequence(move, isKing(startPos));
	}

	// No error occurred, so turn will alternate
	newBoard.isWhitesMove = !newBoard.isWhitesMove;

	return newBoard;
    }

    /**
      Returns a new updated board if the move is a capture
      sequence.  This may be the first (or only) step of a complex
      capture sequence; the rest of the sequence is handled recursively.
      @param moves The sequence of positions the current
      player would like to move through
      @param startedAsKing Whether the piece at position moves[0]
      had been a king at the beginning of the sequence or not.
      @return The updated board if the move is a legal capture
      sequence, an error String if it is an illegal one, or null if
      the first step is not a jump
    */
    private Object effectCaptureSequence(int[] moves, boolean startedAsKing) {
	// Each recursive call gets only the remaining moves, so moves[0] is where the previous jump
	// landed.
	int startPos =moves[0],
	     secondPos =moves[1];

	// Verify legality of position arguments
	if (!isLegalPos(startPos) || !isLegalPos(secondPos))
	    return ("Illegal position given: "+ startPos + " or " + secondPos + ".");

	// The move is invalid if moving or jumping to a non-empty position
	if (pieces[secondPos] != NO_PIECE)
	    return "Attempt to move or jump onto another piece";

	// Check if the move was a jump to the upper right or left
	int posJumpedPiece =NO_PIECE;  // The default value, meaning no jump
	// Kings may jump both ways. Men jump only forward: white up toward 1, black down toward 32.
	if (startedAsKing || isWhitesMove)
	    posJumpedPiece =getPosJumpedUpward(startPos, secondPos);
	// Check if the move was a jump to the lower right or left,
	if (posJumpedPiece == NO_PIECE
	    && (startedAsKing || !isWhitesMove))
	    posJumpedPiece =getPosJumpedDownward(startPos, secondPos);
	// No jumps
	if (posJumpedPiece == NO_PIECE)
	    return null;

	// This also rejects jumping over an empty square, since an empty square is neither colour.
	if (isWhite(startPos) && isBlack(posJumpedPiece)
	    || isWhite(posJumpedPiece) && isBlack(startPos)) {    // a move (jump)

	    Board oneJumpBoard =
		effectJump(moves, startPos, secondPos, posJumpedPiece, startedAsKing);

	    // effectJump returns null only when a man is crowned while moves are still left.
	    if (oneJumpBoard == null)  // if illegal jump
		return "Attempt to continue moving after being king-ed";

	    // Possibly continue capture sequence
	    if (moves.length > 2) {
		// The following manipulation to determine the moves array removes the start
		// position since it will be the secondPos from the previous iteration
		int[] remainingMoves = new int[moves.length-1];
		// Drops the first position, so this jump's landing square becomes the next start.
		System.arraycopy(moves, 1 , remainingMoves, 0 , moves.length-1);
		// Recursing on oneJumpBoard, where the captured piece is already gone, keeps a piece from
		// being jumped twice.
		return oneJumpBoard.effectCaptureSequence(remainingMoves, startedAsKing);
	    }
	    // A sequence may only end while a further capture is possible
	    // if the man has just been crowned.
	    int oneJumpPos = secondPos;  // just to clarify...
	    // On the last given step the landed piece must have no further capture, unless a man was
	    // crowned by this jump.
	    if ((startedAsKing || !oneJumpBoard.isKing(oneJumpPos))
		&& oneJumpBoard.pieceCanJump(oneJumpPos))
		return "A capture sequence ended while there was still an available capture.";
	    return oneJumpBoard;
	}
	// Reached when the jumped square holds the mover's own colour or nothing.
	return "Attempt to jump piece of wrong color (or no piece at all)";
    }

    private Board effectJump(int[] moves, int startPos, int secondPos,
			     int posJumpedPiece, boolean isKing) {
	// Works on a copy, so the board this is called on is unchanged.
	Board oneJumpBoard =  new Board(this);
	oneJumpBoard.pieces[secondPos] = oneJumpBoard.pieces[startPos];
	oneJumpBoard.pieces[startPos] = NO_PIECE;
	oneJumpBoard.pieces[posJumpedPiece] = NO_PIECE;
	// a man reaching the king'ing row is crowned and must stop there;
	// any further moves make the jump illegal
	if (isKingingRow(secondPos) && !isKing) {
	    // moves still holds this jump's start and landing, so more than two entries means further
	    // steps follow.
	    if (moves.length > 2)
		return null;
	    else
		oneJumpBoard.pieces[secondPos] *=  2;
	}
	return oneJumpBoard;
    }

    /**
      Determine whether a given position on the board is on a "king'ing row" or not.
      @param pos The position to be checked
      @return true iff pos is a position on a king'ing row
    */
    private boolean isKingingRow(int pos) {
	// No colour test is needed: a man only moves toward the far side, so white can only land on
	// 1-4 and black only on 29-32.
	if (pos >= 1 && pos <= 4 || pos >= 29 && pos <= 32)
	    return true;
	return false;
    }

    /**
      Checks whether a position number is on the board.
      @return true iff pos is between 1 and 32
    */
    private boolean isLegalPos(int pos){

	if (pos > 0 && pos < NUM_SQUARES+1)
	    return true;
	return false;
    }

    /**
      Effects one position move in the appropriate direction, if legal;
      or if the move is illegal, returns null
      @param startPos The current position
      @param secondPos The position the player want to move
      to
      @return An updated board with the piece at startPos moved to
      secondPos, or null if the move is illegal
    */
    private Board effectSingleMove(int startPos, int secondPos){

	// As long as it's not an attempted move onto another piece...
	if (pieces[secondPos] != NO_PIECE)
	    return null;

	// The move must be up the board for white or a king,
	// or down the board for black or a king:
	boolean isKing = isKing(startPos);
	// A king passes both tests; a man passes only the one matching the side to move.
	if (!((isKing || isWhitesMove) && isUp(startPos, secondPos)
	      || (isKing || !isWhitesMove) && isDown(startPos, secondPos)))
	    return null;

	// The copy keeps the current turn; updateBoard toggles it.
	Board newBoard =  new Board(this);
	// instantiate move
	newBoard.pieces[secondPos] = pieces[startPos];
	// start position manipulation
	newBoard.pieces[startPos] = NO_PIECE;
	// if white or black made it to the end, turn it into a king
	if (isKingingRow(secondPos) && !isKing(startPos))
	    newBoard.pieces[secondPos] *=  2;  // black king is 2x -1=-2, white +1*2=2

	return newBoard;

    }

    /**
      Checks whether endPos is one diagonal step up the board from startPos.
      @param startPos The present position
      @param endPos The potential move position
      @return true iff endPos is one step above startPos
    */
    private boolean isUp(int startPos, int endPos) {
	// Decode the two-digit coordinate: position 22 is 53, so row 5, column 3.
	int sRow = mapCoords[startPos]/10,
	    sCol = mapCoords[startPos]%10,
	    eRow = mapCoords[endPos]/10,
	    eCol = mapCoords[endPos]%10;

	// A step up is one column left in the same row or one row up in the same column. From 22 that
	// is 17 or 18.
	if (sRow==eRow && eCol==sCol-1  ||
	    eCol==sCol && eRow==sRow-1)
	    return true;
	return false;
    }

    /**
      Checks whether endPos is one diagonal step down the board from startPos.
      @param startPos The present position
      @param endPos The potential move position
      @return true iff endPos is one step below startPos
    */
    private boolean isDown(int startPos, int endPos) {
	// Swapping the arguments turns the test for up into a test for down.
	return isUp(endPos, startPos);
    }

    /**
     * Returns the position passed over when endPos is two steps up from startPos, or NO_PIECE
     * otherwise; 0 is never a real square.
     */
    private int getPosJumpedUpward(int startPos, int endPos) {

	int sRow = mapCoords[startPos]/10,
	    sCol = mapCoords[startPos]%10,
	    eRow = mapCoords[endPos]/10,
	    eCol = mapCoords[endPos]%10;

	// From 22 (5,3), landing on 13 (5,1) passes over positionGrid[5][2] = 17. Landing on 15 (3,3)
	// passes over 18.
	if (sRow==eRow && eCol==sCol-2) //  UL jump
	    return positionGrid[sRow][sCol-1];
	if (eCol==sCol && eRow==sRow-2)
	    return positionGrid[sRow-1][sCol];
	return NO_PIECE;
    }

    private int getPosJumpedDownward(int startPos, int endPos){

	return getPosJumpedUpward(endPos, startPos);
    }


    /**
      Test to see whether a piece is white, non-king or king
      @param pos The position to be tested
      @return True iff pieces[pos] > 0
      @throws ArrayIndexOutOfBoundsException
    */
    private boolean isWhite(int pos){
	if (pieces[pos] > 0)
	    return true;
	return false;
    }

    /**
      Test to see whether a piece is black, non-king or king
      @param pos The position to be tested
      @return True iff pieces[pos] < 0
      @throws ArrayIndexOutOfBoundsException
    */
    private boolean isBlack(int pos){
	if (pieces[pos] < 0)
	    return true;
	return false;
    }

    /**
      Test to see whether a piece is a king
      @param pos The position to be tested
      @return True iff pieces[pos] is BLACK_KING or WHITE_KING
      @throws ArrayIndexOutOfBoundsException
    */
    private boolean isKing(int pos){
	if (pieces[pos] == BLACK_KING || pieces[pos] == WHITE_KING)
	    return true;
	return false;
    }

    /**
      Test to see whether a position is empty
      @param pos The position to be tested
      @return True iff pieces[pos] == NO_PIECE
      @throws ArrayIndexOutOfBoundsException
    */
    private boolean isEmpty(int pos){
	if (pieces[pos] == NO_PIECE)
	    return true;
	return false;

    }

    /**
      Test to see whether two positions contain pieces of opposite colors
      @param pos1 The first position to be tested
      @param pos2 The second position to be tested
      @return True iff one position is white and the other black
    */
    private boolean areOpponents(int pos1, int pos2){
	if (isWhite(pos1) && isBlack(pos2)
	    || isWhite(pos2) && isBlack(pos1))
	    return true;
	return false;

    }

    /**
     * True iff the side to move has a one-square step; captures are not counted here.
     */
    private boolean isAMoveAvailable() {

	if (isWhitesMove) {
	    for (int pos = 1; pos <= NUM_SQUARES; pos++) {
		if (isWhite(pos) && pieceCanMove(pos))
		    return true;
	    }
	    return false;
	}

	// else Black moves
	for (int pos = 1; pos <= NUM_SQUARES; pos++)
	    if (isBlack(pos)  && pieceCanMove(pos))
		return true;
	return false;
    }

    /**  Returns true iff a given piece on the board has a legal move or not*/
    private boolean pieceCanMove(int pos) {
	// A black king passes this first test through isKing, and a white king passes the second.
	if ((isWhite(pos) || isKing(pos))
	    && (isLegalPos(URpos(pos)) && isEmpty(URpos(pos))
		|| isLegalPos(ULpos(pos)) && isEmpty(ULpos(pos))))
	    return true;
	if ((isBlack(pos) || isKing(pos))
	    && (isLegalPos(DRpos(pos)) && isEmpty(DRpos(pos))
		|| isLegalPos(DLpos(pos)) && isEmpty(DLpos(pos))))
	    return true;
	return false;
    }

    /**  Returns true iff a player can jump, and false otherwise. */
    private boolean isAJumpAvailable() {

	if (isWhitesMove) {
	    for (int pos = 1; pos <= NUM_SQUARES; pos++) {
		if (isWhite(pos) && pieceCanJump(pos))
		    return true;
	    }
	    return false;
	}

	// else Black moves
	for (int pos = 1; pos <= NUM_SQUARES; pos++)
	    if (isBlack(pos) && pieceCanJump(pos)) {
		return true;
	    }
	return false;

    }

    /**  Returns true iff a given piece on the board has a legal jump or not */
    private boolean pieceCanJump(int pos) {
	// The off-board check must come before isEmpty, because off-board neighbours come back as 0
	// and square 0 reads as empty.
	if ((isWhite(pos) || isKing(pos))
	    && (isLegalPos(URpos(URpos(pos))) && areOpponents(pos, URpos(pos))
		&& isEmpty(URpos(URpos(pos)))
		||isLegalPos(ULpos(ULpos(pos))) && areOpponents(pos, ULpos(pos))
		&& isEmpty(ULpos(ULpos(pos)))))
	    return true;
	if ((isBlack(pos) || isKing(pos))
	    && (isLegalPos(DRpos(DRpos(pos))) && areOpponents(pos, DRpos(pos))
		&& isEmpty(DRpos(DRpos(pos)))
		|| isLegalPos(DLpos(DLpos(pos))) && areOpponents(pos, DLpos(pos))
		&& isEmpty(DLpos(DLpos(pos)))))
	    return true;
	return false;
    }

    /**
      Must convert back and forth between numbering system and cartesian coordinates...
    */
    private int ULpos(int pos){
	// Returns 0 when the neighbour is off the board. ULpos(0) is also 0, so nested calls such as
	// ULpos(ULpos(pos)) stay in bounds.
	int sRow = mapCoords[pos]/10;
	int sCol = mapCoords[pos]%10;
	// Column 0 has no left neighbour; this check keeps the index from going below 0.
	if (sCol <= 0) return 0;
	return positionGrid[sRow][sCol-1];
    }

    /**
      Must convert back and forth between numbering system and cartesian coordinates...
    */
    private int URpos(int pos){
	int sRow = mapCoords[pos]/10;
	int sCol = mapCoords[pos]%10;
	// Row 0 is the top grid row.
	if (sRow <= 0) return 0;
	return positionGrid[sRow-1][sCol];
    }

    /**
      Must convert back and forth between numbering system and cartesian coordinates...
    */
    private int DLpos(int pos){
	// Maps 0 to 0, matching ULpos and URpos, so nested calls stay safe.
	if (pos == 0) return 0;
	int sRow = mapCoords[pos]/10,
	    sCol = mapCoords[pos]%10;
	// Row 7 is the last of the 8 grid rows.
	if (sRow >= 7) return 0;
	return positionGrid[sRow+1][sCol];
    }

    /**
      Must convert back and forth between numbering system and cartesian coordinates...
    */
    private int DRpos(int pos){
	if (pos == 0) return 0;
	int sRow = mapCoords[pos]/10,
	    sCol = mapCoords[pos]%10;
	// Column 6 is the last of the 7 grid columns.
	if (sCol >= 6) return 0;
	return positionGrid[sRow][sCol+1];
    }

    private boolean isLeftRow(int pos) {
	// True for 5-8, 13-16 and so on. For example, pos 5 gives 4 > 3 and pos 9 gives 0. These rows
	// print flush left; the others are indented.
	if ((pos-1) % 8 > 3)
	    return true;
	return false;
    }

    /**
     * Counts white men and kings; index 0 is skipped.
     */
    public int numWhites(){
	int result = 0;
	for (int i = 1; i <= NUM_SQUARES; i++)
	    if (pieces[i] > 0)
		result++;
	return  result;
    }

    public int numBlacks(){
	int result = 0;
	for (int i = 1; i <= NUM_SQUARES; i++)
	    if  (pieces[i] < 0)
		result++;
	return  result;
    }

    /** Return a copy of the piece array (index 0 is the unused virtual square) */
    public int[] toArray(){
	// Returns a copy, so callers cannot change this board through it.
	return pieces.clone();
    }

    /**
      Used for debugging and ASCII representation of the board.
    */
    @Override
    public String toString(){
	String result = "  ";
	for (int pos = 1; pos <= NUM_SQUARES; pos++){
	    // Each board row holds four playable squares.
	    if (pos%4 == 1 && pos!=1) {
		result += "\n";
		if (!isLeftRow(pos))
		    result += "  ";
	    }

	    String piece;
	    switch (pieces[pos]){
	        case WHITE_KING:
		    piece = "W ";
		    break;
	        case BLACK_KING:
		    piece = "B ";
		    break;
	        case WHITE_PAWN:
		    piece = "w ";
		    break;
	        case BLACK_PAWN:
		    piece = "b ";
		    break;
	        case NO_PIECE:
		    // An empty square shows its own number, padded to two characters.
		    piece = Integer.toString(pos);
		    if (pos < 10)
			piece += " ";
		    break;
	        default:
		    System.err.println("Illegal piece "+pieces[pos]+" at position "+pos+"!!");
		    // An unknown value ends the output with an error text instead of throwing.
		    return "ERROR--BAD BOARD, Illegal piece "+pieces[pos]+" at position "+pos+"!!";
	    }
	    result += piece + "  ";
	}
	return result;
    }


    public static void main(String[] args) {
	Board b = new Board();

	System.out.println(b);

    }

    JPanel boardPanel = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();

    private void jbInit() throws Exception {
	boardPanel.add(jScrollPane1, null);
    }

    /**
      Return true iff the player has no move*/
    public boolean isNoLegalMove(){
	// The side to move is stuck when it has neither a capture nor a single step.
	return !isAJumpAvailable() && !isAMoveAvailable();
    }
}
