// Stand-in for Brigadier (com.mojang:brigadier): holds the command tree and runs input lines against it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Adds the literal to the root, merging with an existing child of the same name. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        // Returns the merged node already in the tree; Brigadier returns the newly built node.
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    /** Splits the input on single spaces, walks the tree and runs the command of the last node. */
    public int execute(String input, S source) throws CommandSyntaxException {
        if (input == null || input.isEmpty()) {
            throw new CommandSyntaxException("Unknown or incomplete command: empty input");
        }
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (String token : input.split(" ", -1)) {
            node = step(node, token, source, arguments, input);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: '" + input + "'");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> step(CommandNode<S> node, String token, S source,
                                Map<String, Object> arguments, String input) throws CommandSyntaxException {
        CommandNode<S> literal = node.getChild(token);
        if (literal instanceof LiteralCommandNode && literal.canUse(source)) {
            return literal;
        }
        // Takes the first usable argument child and throws if its parse fails; Brigadier reads
        // with a StringReader and tries every fitting child.
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof ArgumentCommandNode && child.canUse(source)) {
                ArgumentCommandNode<S, ?> argument = (ArgumentCommandNode<S, ?>) child;
                arguments.put(argument.getName(), argument.getType().parse(token));
                return argument;
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command: '" + input + "' (at '" + token + "')");
    }
}
