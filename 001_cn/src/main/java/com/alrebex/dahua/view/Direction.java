package com.alrebex.dahua.view;

/**
 * A direction the camera can turn, with the code its move command sends (1 up, 2 down, 3 left,
 * 4 right, 5 to 8 the diagonals).
 */
public enum Direction {
    Up(1),
    Down(2),
    Left(3),
    Right(4),
    LeftUp(5),
    LeftDown(6),
    RightUp(7),
    RightDown(8);

    private final int value;

    Direction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
