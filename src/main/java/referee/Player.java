package referee;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
  Remote interface for all players (AI and human) to post
  their next moves.
*/
public interface Player extends Remote {
     /**
     Return the (full) next move the player would like
     to make
     @param gameBoard The current game board state
     @return The sequence of positions the moving piece passes through,
     starting with its current position
     */
    public int[] getMove(int []gameBoard, boolean isWhitesMove, int howSmart) throws RemoteException;
    
    /**
     * The name shown with each move. Like every method of a Remote interface, it may throw
     * RemoteException.
     */
    public String getName() throws RemoteException;
}
