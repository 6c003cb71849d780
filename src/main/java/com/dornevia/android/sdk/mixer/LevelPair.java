package com.dornevia.android.sdk.mixer;

/**
 * This utility class is used to generate pair of values (x,y) that recreate some level.
 */
public class LevelPair {

    int first;
    int second;

    public LevelPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * This search works in a uniform matrix of integers.
     * Imagine a square where all cells [x,y] neighbors have coordinates [x+1,y] and [x,y+1]
     * and where each cell is numbered with its residual (x-xN)-(y-yN).
     * Our goal is to reach the given residual value from a pivot point [x0,y0].
     * What we do is follow an optimal path from the pivot value to the goal,
     * staying inside [0,maxX] x [0,maxY].
     * The algorithm terminates with a pair of values [x,y] satisfying residual(x, y, xN, yN) == residual,
     * that is the closest to the pivot point using Manhattan measurements,
     * or stops earlier when the border of the grid is reached.
     */
    public static LevelPair search(int residual, int x0, int y0, int maxX, int maxY, int xN, int yN) {
        return searchPoint(residual, x0, y0, maxX, maxY, xN, yN);
    }

    /**
     * Each step moves one cell and changes the residual by exactly one, so the loop runs at most
     * |deltaR| times. Example with xN=5, yN=3, starting at (5,3) and aiming for residual 2: y
     * first drops to 2, then x rises to 6, giving (6,2).
     */
    private static LevelPair searchPoint(int residual, int x0, int y0, final int maxX, final int maxY, final int xN, final int yN) {
        int deltaR = residual - residual(x0, y0, xN, yN);

        int x = x0;
        int y = y0;

        while (deltaR != 0 && (deltaR > 0 && (x != maxX || y != 0)) || (deltaR < 0 && (x != 0 || y != maxY))) {
            if (deltaR > 0) {

                // Step along whichever axis is further behind its neutral level, and switch to the
                // other axis at the grid edge.
                if (x - xN < yN - y ? x != maxX : y == 0) {
                    x++;
                }
                else {
                    y--;
                }

                deltaR--;

            }
            else {

                if (xN - x > y - yN ? y != maxY : x == 0) {
                    y++;
                }
                else {
                    x--;
                }

                deltaR++;
            }


        }

        return new LevelPair(x,y);
    }

    /**
     * Rises with x, falls with y, and is zero at the neutral point.
     */
    public static int residual(int x, int y, int xN, int yN) {
        return x - xN - (y - yN);
    }

}
