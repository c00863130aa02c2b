/*
  A stand-in for the player programs that the referee's users write (an AI
  or a human's), so that a game can be run on this machine.  It binds itself
  under its name in the RMI registry on this machine, creating the registry
  when none runs there, and then answers the referee's calls: with a legal
  move chosen at random or, when started with "typed", with the numbers
  typed on one line of standard input.
  Usage: java -cp target/classes stubs/StubPlayer.java <name> [typed]
*/
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.regex.Pattern;

import referee.Board;
import referee.Player;

public class StubPlayer implements Player {
    String name;
    boolean isTyped;
    Random random = new Random();
    Scanner input = new Scanner(System.in);

    StubPlayer(String name, boolean isTyped) {
	this.name = name;
	this.isTyped = isTyped;
    }

    public static void main(String[] args) throws Exception {
	System.setProperty("java.rmi.server.hostname", "localhost");
	StubPlayer player = new StubPlayer(args[0], args.length > 1 && args[1].equals("typed"));
	Player stub = (Player) UnicastRemoteObject.exportObject(player, 0);
	try {
	    LocateRegistry.getRegistry().rebind(player.name, stub);
	}
	catch (RemoteException ex) {  // no registry runs yet: this player holds it
	    Registry registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
	    registry.rebind(player.name, stub);
	}
	System.out.println(player.name + " waits for the referee");
    }

    public int[] getMove(int[] gameBoard, boolean isWhitesMove, int howSmart) {
	Board board = new Board(gameBoard, isWhitesMove);
	if (isTyped) {
	    System.out.println(board + "\n" + name + ", " + (isWhitesMove ? "white (w)" : "black (b)")
			       + " to move; type the positions of your move:");
	    return Pattern.compile("\\d+").matcher(input.nextLine()).results()
		.mapToInt(number -> Integer.parseInt(number.group())).toArray();
	}
	List<int[]> moves = new ArrayList<>();
	for (int start = 1; start <= Board.NUM_SQUARES; start++)
	    for (int next = 1; next <= Board.NUM_SQUARES; next++)
		addLegalMoves(board, new int[] {start, next}, moves);
	return moves.get(random.nextInt(moves.size()));
    }

    /** Adds move to moves if Board takes it, or its continuations while a capture remains */
    void addLegalMoves(Board board, int[] move, List<int[]> moves) {
	Object result = board.updateBoard(move);
	if (result instanceof Board)
	    moves.add(move);
	else if ("A capture sequence ended while there was still an available capture.".equals(result))
	    for (int next = 1; next <= Board.NUM_SQUARES; next++) {
		int[] longer = Arrays.copyOf(move, move.length + 1);
		longer[move.length] = next;
		addLegalMoves(board, longer, moves);
	    }
    }

    public String getName() {
	return name;
    }
}
