/*
 * Wraps an np, passing its e(), d() and b() values to super, reporting qp.anchor from c() and
 * keeping the original.
 */
package talvator.WASP;

public class AnchorWrapper extends np {

    private np wrapped;

    public AnchorWrapper(np writer){
        super(writer.e(), writer.d(), writer.b());
        wrapped = writer;
    }

    @Override
    public qp c() {
        return qp.anchor;
    }

    public np getWrapped(){
        return this.wrapped;
    }

}
