/*
 * Dagger binding that creates AutoAtendimentoPasso2Fragment instances and fills their injected
 * fields. attach must run first: it asks the Linker for the ContainerManager binding and for the
 * members binding of EventedBaseFragment. getDependencies reports both to the graph. get builds a
 * fragment and hands it to injectMembers, which sets the fragment's own field and then lets the
 * supertype binding inject inherited fields.
 */
package br.com.rennevel.vmcard.views.fragments;

import br.com.rennevel.vmcard.manager.ContainerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AutoAtendimentoPasso2Fragment$$InjectAdapter extends Binding<AutoAtendimentoPasso2Fragment> {
  private Binding<ContainerManager> containerManager;
  private Binding<EventedBaseFragment> supertype;

  public AutoAtendimentoPasso2Fragment$$InjectAdapter() {
    // The first key is the provide key and the second, prefixed "members/", is the members key;
    // false marks the binding as not a singleton, so each get returns a new fragment.
    super("br.com.rennevel.vmcard.views.fragments.AutoAtendimentoPasso2Fragment", "members/br.com.rennevel.vmcard.views.fragments.AutoAtendimentoPasso2Fragment", false, AutoAtendimentoPasso2Fragment.class);
  }

  @Override
  public void attach(Linker linker) {
      containerManager = (Binding<ContainerManager>)linker.requestBinding("br.com.rennevel.vmcard.manager.ContainerManager", AutoAtendimentoPasso2Fragment.class, getClass().getClassLoader());
      // The parent class is requested by its members key, so only its field injection is reused,
      // not its construction.
      supertype = (Binding<EventedBaseFragment>)linker.requestBinding("members/br.com.rennevel.vmcard.views.fragments.EventedBaseFragment", AutoAtendimentoPasso2Fragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both go into injectMembersBindings rather than getBindings because they are used only for
      // field injection.
      injectMembersBindings.add(containerManager);
      injectMembersBindings.add(supertype);
  }

  @Override
  public AutoAtendimentoPasso2Fragment get() {
      AutoAtendimentoPasso2Fragment result = new AutoAtendimentoPasso2Fragment();
      injectMembers(result);
      return result;
  }

  @Override
  public void injectMembers(AutoAtendimentoPasso2Fragment object) {
      object.containerManager = containerManager.get();
      // The own field is set before the parent's fields are injected.
      supertype.injectMembers(object);
  }

}
