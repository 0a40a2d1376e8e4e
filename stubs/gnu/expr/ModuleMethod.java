// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that its module runs by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod {
    public final ModuleBody module;
    public final int selector;
    public final String name;

    public ModuleMethod(ModuleBody module, int selector, String name) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    /**
     * Matches the arguments through the module's matchN for their count, then runs the matched
     * call from the context. A refusal of argument n (code NO_MATCH + 0x40000 + n) throws WrongType
     * naming it; a refusal that names no argument is a wrong argument count.
     */
    public Object applyN(Object... args) throws Throwable {
        CallContext ctx = new CallContext();
        int code = switch (args.length) {
            case 0 -> module.match0(this, ctx);
            case 1 -> module.match1(this, args[0], ctx);
            case 2 -> module.match2(this, args[0], args[1], ctx);
            case 4 -> module.match4(this, args[0], args[1], args[2], args[3], ctx);
            // Three arguments, or more than four, always fall to NO_MATCH in this stub, so they
            // fail as a wrong argument count, whereas Kawa's ModuleBody also has match3 and matchN
            // for them.
            default -> ModuleBody.NO_MATCH;
        };
        int argument = code & 0xffff;
        if (code != 0 && argument == 0) {
            throw new IllegalArgumentException("wrong number of arguments to " + name);
        } else if (code != 0) {
            throw new WrongType(null, name, argument, args[argument - 1]);
        }
        return switch (ctx.pc) {
            case 0 -> module.apply0(ctx.proc);
            case 1 -> module.apply1(ctx.proc, ctx.value1);
            case 2 -> module.apply2(ctx.proc, ctx.value1, ctx.value2);
            default -> module.apply4(ctx.proc, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
        };
    }
}
